package com.valdelor.bungiemobile.common.base.fragments

import androidx.fragment.app.FragmentActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.valdelor.app.rx.components.base.RxFragmentAutoModel
import com.valdelor.bungiemobile.common.RxComponentDBFragment
import com.valdelor.bungiemobile.common.base.TorrinoActivity
import com.valdelor.bungiemobile.common.base.misc.ActionbarHandler

abstract class TorrinoMobileFragment<M : RxFragmentAutoModel> : RxComponentDBFragment<M>(), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Null when the fragment is detached or its activity is not a TorrinoActivity, so every caller
     * must cope with a missing action bar handler.
     */
    val actionbarHandler: ActionbarHandler?
        get() {
            val activity: FragmentActivity? = activity
            return if (activity is TorrinoActivity) {
                activity.actionbarHandler
            } else {
                null
            }
        }

    /**
     * Subclasses should override this and return true if they want the action bar to overlay their
     * content area.
     */
    open fun actionbarShouldOverlay(): Boolean {
        return false
    }

    /**
     * Subclasses should override this and return true if they want to handle the back button
     * entirely.
     */
    open fun onBackPressed(): Boolean {
        return false
    }
}
