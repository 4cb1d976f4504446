package com.valdelor.app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * A plain fragment (no models, no loaders) whose view is inflated through a binding class in
 * [getViewFromBinding].
 */
abstract class BindingFragment : Fragment() {

    /**
     * Inflates this fragment's view, normally through a binding class's inflate(inflater,
     * container, false).
     */
    abstract fun getViewFromBinding(inflater: LayoutInflater, container: ViewGroup?): View?

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return getViewFromBinding(inflater, container)
    }
}
