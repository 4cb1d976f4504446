/*
 * Turns a dialog result arriving through onActivityResult into calls on the listener, but only
 * when its request code matches the one given here. RESULT_OK picks the callback from the action
 * extra, RESULT_CANCELED counts as a dismiss, and other codes are ignored.
 */
package com.valdelor.bungiemobile.common.dialogs.message

import android.app.Activity
import android.content.Intent
import com.valdelor.app.rx.components.base.RxBaseFragmentComponent

class MessageDialogComponent(
        private val requestCode: Int,
        private val listener: MessageDialogListener
) : RxBaseFragmentComponent() {

    override fun onActivityResult(
            resultRequestCode: Int,
            resultCode: Int,
            data: Intent?) {

        // Null when there is no data or no bundle under DATA_EXTRA; it is passed to the listener
        // as is.
        val returnExtra = data?.getBundleExtra(MessageDialog.DATA_EXTRA)

        if (requestCode == resultRequestCode) {
            when (resultCode) {
                Activity.RESULT_OK -> {

                    val messageDialogAction = data?.getSerializableExtra(MessageDialog.ACTION_EXTRA)

                    // Enum constants are single instances, so identity comparison works. A null or
                    // unknown action calls nothing.
                    if (messageDialogAction === MessageDialog.Action.Primary) {
                        listener.onMessageDialogPrimary(resultRequestCode, returnExtra)
                    } else if (messageDialogAction === MessageDialog.Action.Optional) {
                        listener.onMessageDialogOptional(resultRequestCode, returnExtra)
                    } else if (messageDialogAction === MessageDialog.Action.Dismiss) {
                        listener.onMessageDialogDismiss(resultRequestCode, returnExtra)
                    }
                }
                Activity.RESULT_CANCELED -> listener.onMessageDialogDismiss(resultRequestCode, returnExtra)
                else -> {
                }
            }
        }
    }

}
