package com.valdelor.bungiemobile.di

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A value held for its owner's lifetime and let go when it ends: for a Fragment when its view is
 * destroyed (a view binding must not outlive the view), else when the owner is destroyed. Reading
 * it while nothing is held throws.
 */
class AutoReleasedProperty<T : Any>(owner: LifecycleOwner) : ReadWriteProperty<LifecycleOwner, T> {
    private var value: T? = null

    init {
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(lifecycleOwner: LifecycleOwner) {
                if (owner is Fragment) {
                    owner.viewLifecycleOwnerLiveData.observe(owner) { viewLifecycleOwner ->
                        viewLifecycleOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                            override fun onDestroy(viewOwner: LifecycleOwner) {
                                value = null
                            }
                        })
                    }
                }
            }

            override fun onDestroy(lifecycleOwner: LifecycleOwner) {
                value = null
            }
        })
    }

    override fun getValue(thisRef: LifecycleOwner, property: KProperty<*>): T {
        return value ?: throw IllegalStateException("${property.name} is read while its owner holds no value")
    }

    override fun setValue(thisRef: LifecycleOwner, property: KProperty<*>, value: T) {
        this.value = value
    }
}
