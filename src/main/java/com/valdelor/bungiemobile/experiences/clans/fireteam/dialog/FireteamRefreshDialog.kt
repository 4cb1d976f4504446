/*
 * Shows a dialog for a fixed number of seconds, then reports RESULT_OK with no data to its target
 * fragment and dismisses itself. The delay comes from newInstance and is stored in an Argument
 * delegate. The timer starts in onResume through startLoaderAutoKotlin, and both its success and
 * its error callbacks call dispatchDismiss.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam.dialog

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.valdelor.app.fragments.Argument
import com.valdelor.bungiemobile.common.RxDefaultAutoDBFragment
import com.valdelor.bungiemobile.databinding.FireteamRefreshDialogBinding
import com.valdelor.bungienet.platform.rx.RxUtils

import java.util.concurrent.TimeUnit

import rx.Observable

class FireteamRefreshDialog: RxDefaultAutoDBFragment() {
    companion object {
        fun newInstance(delaySeconds: Long): FireteamRefreshDialog {
            return FireteamRefreshDialog().apply {
                this.delaySeconds = delaySeconds
            }
        }
    }

    private var delaySeconds: Long by Argument()

    override fun getViewFromBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        // Inflates with the fragment's own layoutInflater rather than the inflater passed in, and
        // does not attach to the container.
        val binding = FireteamRefreshDialogBinding.inflate(layoutInflater)

        return binding.root
    }

    /**
     * Nothing to register, because the only loader is started in onResume.
     */
    override fun registerLoaders(context: Context) {}

    override fun onResume() {
        super.onResume()

        // Dismiss once the delay has passed, or on failure
        startLoaderAutoKotlin(
                { _, _ ->
                    Observable.timer(delaySeconds, TimeUnit.SECONDS)
                            .take(1)
                            .observeOn(RxUtils.mainThread())
                },
                { dispatchDismiss() },
                { dispatchDismiss() },
                "StartDelay"
        )
    }

    private fun dispatchDismiss() {
        targetFragment?.let {
            it.onActivityResult(targetRequestCode, Activity.RESULT_OK, null)
        }

        dismissAllowingStateLoss()
    }
}
