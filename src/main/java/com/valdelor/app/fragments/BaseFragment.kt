package com.valdelor.app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/**
 * Base of the app's fragments. It is a DialogFragment, so any screen can also be shown as a dialog
 * (RxDialogFragment turns that on); added to a container it behaves as a plain fragment.
 *
 * The view comes from [getViewFromBinding], where a subclass inflates its layout through the
 * layout's binding class.
 */
abstract class BaseFragment : DialogFragment() {

    /**
     * Inflates this fragment's view, normally through a binding class's inflate(inflater,
     * container, false). The default has no view.
     */
    open fun getViewFromBinding(inflater: LayoutInflater, container: ViewGroup?): View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return getViewFromBinding(inflater, container)
    }
}
