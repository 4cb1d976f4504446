/*
 * Shows an account's email verification state as a status line with reverify and help buttons. The
 * item holds a BnetEmailValidationStatus, and callers assign reverifyHandler and showHelpHandler.
 * onBindView passes the status and the current handler values to ViewHolder.populate, which picks
 * the status text and whether the reverify button is shown.
 */
package com.valdelor.bungiemobile.experiences.accountsettings.items

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes

import com.valdelor.bungiemobile.R
import com.valdelor.bungienet.platform.codegen.contracts.models.BnetEmailValidationStatus
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.bindView

class SettingsEmailVerificationStateItem(private val data: BnetEmailValidationStatus)
: AdapterChildItem<BnetEmailValidationStatus, ItemViewHolder>(data) {

    class ViewHolder(itemView: View)
    : ItemViewHolder(itemView) {
        companion object {
            val defaultLayoutResId: Int
                get() = R.layout.account_settings_list_item_email_state
        }

        val statusTextView: TextView by bindView(R.id.ACCOUNTSETTINGS_email_verification_status)
        val reverifyButton: Button by bindView(R.id.ACCOUNTSETTINGS_reverify_button)
        val showHelpButton: Button by bindView(R.id.ACCOUNTSETTINGS_verification_help_button)

        fun populate(data: BnetEmailValidationStatus, reverifyListener: View.OnClickListener?, showHelpListener: View.OnClickListener?) {
            @StringRes val statusText: Int
            val showReverify: Int

            // Only VALID counts as verified and hides the reverify button; every other status
            // shows the verifying text with the button visible.
            when(data){
                BnetEmailValidationStatus.VALID -> {
                    statusText = R.string.ACCOUNTSETTINGS_email_state_verified
                    showReverify = View.GONE
                }
                else -> {
                    statusText = R.string.ACCOUNTSETTINGS_email_state_verifying
                    showReverify = View.VISIBLE
                }
            }

            reverifyButton.visibility = showReverify
            // Listeners are assigned on every bind, so a null handler replaces whatever listener a
            // recycled view held.
            reverifyButton.setOnClickListener(reverifyListener)
            showHelpButton.setOnClickListener(showHelpListener)
            statusTextView.setText(statusText)
        }
    }

    /**
     * Read only when the row binds, so a handler set after binding takes effect on the next bind.
     */
    var reverifyHandler: View.OnClickListener? = null
    var showHelpHandler: View.OnClickListener? = null

    @LayoutRes override fun getLayoutId(): Int {
        return ViewHolder.defaultLayoutResId
    }

    override fun createViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    override fun onBindView(holder: ItemViewHolder) {
        onBindView(holder as ViewHolder)
    }

    /**
     * Reads the status and both handler properties once, so populate gets the values they hold at
     * this bind.
     */
    fun onBindView(viewHolder: ViewHolder) {
        val data = data
        val reverify = reverifyHandler
        val showHelp = showHelpHandler

        viewHolder.populate(data, reverify, showHelp)
    }
}
