package com.valdelor.app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of the app's bottom sheets: the bottom-sheet counterpart of [BaseFragment]. The sheet's view
 * comes from [getViewFromBinding].
 */
abstract class BaseBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Inflates the sheet's view, normally through a binding class's inflate(inflater, container,
     * false). The default has no view.
     */
    open fun getViewFromBinding(inflater: LayoutInflater, container: ViewGroup?): View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return getViewFromBinding(inflater, container)
    }
}
