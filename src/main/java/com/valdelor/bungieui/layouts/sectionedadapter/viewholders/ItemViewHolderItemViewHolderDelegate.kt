/*
 * Property delegate that builds a nested view holder on first read by finding a child view in the
 * owner's root view and passing it to the producer, then keeps the result for later reads.
 */
package com.valdelor.bungieui.layouts.sectionedadapter.viewholders

import android.view.View
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class ItemViewHolderItemViewHolderDelegate(
        private val viewResId: Int,
        private val producer: (View) -> ItemViewHolder): ReadOnlyProperty<ItemViewHolder, ItemViewHolder> {

    // region Fields
    private var m_viewHolder: ItemViewHolder? = null
    // endregion

    // region ReadOnlyProperty<ItemViewHolder, ItemViewHolder>
    override fun getValue(thisRef: ItemViewHolder, property: KProperty<*>): ItemViewHolder {
        // The lookup and producer run only while nothing is cached; after that the same holder is
        // returned, even for a different thisRef.
        return m_viewHolder ?: run {
            val childRootView: View = thisRef.m_rootView.findViewById(viewResId)
            val childViewHolder = producer.invoke(childRootView)

            m_viewHolder = childViewHolder
            childViewHolder
        }
    }
    // endregion
}
