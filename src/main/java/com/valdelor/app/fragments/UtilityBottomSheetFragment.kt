/*
 * Bottom sheet base that checks CoreApp's dependency state for the host Activity before showing
 * content. If the check fails, onCreateView returns a FrameLayout holding the normal view with a
 * disabled-state layout added after it. isReady reports whether the Fragment is attached and not
 * being removed.
 */
package com.valdelor.app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.valdelor.app.R
import com.valdelor.core.CoreApp
import com.valdelor.core.imageloader.ImageRequester

/**
 * Utility [com.google.android.material.bottomsheet.BottomSheetDialogFragment] is a [BottomSheetDialogFragment] implementation that adds extra utility functionality to the default
 * [BottomSheetDialogFragment] to make life easier.
 */
abstract class UtilityBottomSheetFragment : BaseBottomSheetFragment(), FragmentReadinessReporter {
    private val m_imageRequester: ImageRequester by lazy { CoreApp.instance.imageRequester() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val fragmentView = super.onCreateView(inflater, container, savedInstanceState)

        val activity = activity
        // With no Activity, the check is skipped and the plain view is returned.
        if (!areDependenciesMet() && activity != null) {
            val layout = FrameLayout(activity)
            layout.addView(fragmentView)
            // container is passed only to supply layout parameters. Adding the view last makes the
            // FrameLayout draw it on top of the content.
            val disabledView = inflater.inflate(R.layout.fragment_disabled, container, false)
            layout.addView(disabledView)

            return layout
        }

        return fragmentView
    }

    override fun isReady(): Boolean {
        val activity = activity
        // Returns false once removal starts, even if the Activity is still attached.
        return activity != null && isAdded && !isRemoving
    }

    open fun onRefresh() {
        // Do nothing, this is meant to be overwritten
    }

    protected fun areDependenciesMet(): Boolean {
        getActivity()?.let {
            return CoreApp.instance.dependency.areDependenciesMet(it)
        }

        // No Activity means the dependency check cannot run, so it counts as not met.
        return false
    }
}
