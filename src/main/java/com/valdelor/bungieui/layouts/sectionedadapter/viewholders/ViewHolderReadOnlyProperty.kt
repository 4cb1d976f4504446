/*
 * Property delegate that finds a view by resource id in the holder's root view on first read and
 * caches it, so later reads skip the lookup.
 */
package com.valdelor.bungieui.layouts.sectionedadapter.viewholders

import android.view.View
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class ViewHolderReadOnlyProperty<T : View?>(private val resourceId: Int): ReadOnlyProperty<ItemViewHolder, T> {
    // region Fields
    private var view: T? = null
    // endregion

    override fun getValue(thisRef: ItemViewHolder, property: KProperty<*>): T {
        return view ?: run {
            // A missing id throws IllegalStateException naming the id instead of yielding null, so
            // the cached value is never null.
            val childRootView: T? = thisRef.m_rootView.findViewById<View>(resourceId) as T?
                    ?: throw IllegalStateException("Could not find view $resourceId")

            view = childRootView
            childRootView!!
        }
    }
}
