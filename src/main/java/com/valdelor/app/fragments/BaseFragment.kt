package com.valdelor.app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.f2prateek.dart.Dart
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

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

    /**
     * The values of the `by state(default)` properties, kept in the saved instance state so they outlive the
     * fragment's recreation.
     */
    private val m_stateValues = Bundle()

    /**
     * A property that reads defaultValue until it is set, and keeps its value across recreation. Its type must be
     * one a Bundle holds.
     */
    protected fun <T> state(defaultValue: T): ReadWriteProperty<Any?, T> = object : ReadWriteProperty<Any?, T> {
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        override fun getValue(thisRef: Any?, property: KProperty<*>): T =
            if (m_stateValues.containsKey(property.name)) m_stateValues.get(property.name) as T else defaultValue

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
            m_stateValues.putAll(bundleOf(property.name to value))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fields marked @InjectExtra are filled from the arguments by the generated
        // $$ExtraInjector class (none for a fragment without such fields).
        arguments?.let { Dart.inject(this, it) }
        savedInstanceState?.getBundle(STATE_VALUES)?.let { m_stateValues.putAll(it) }
        restoreInstanceState(savedInstanceState)
    }

    /**
     * Called from onCreate with the state that onSaveInstanceState wrote, before the subclasses'
     * onCreate goes on; subclasses read back their own saved fields here.
     */
    protected open fun restoreInstanceState(savedInstanceState: Bundle?) {}

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBundle(STATE_VALUES, m_stateValues)
    }

    private companion object {
        const val STATE_VALUES = "BaseFragment.STATE_VALUES"
    }
}
