/*
 * A property delegate. On its first read it finds a child view by id inside the holder's itemView,
 * hands that view to producer, and keeps the result.
 */
package com.valdelor.bungieui.extensions

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class RecyclerViewItemViewHolderDelegate<out VH : ItemViewHolder> (
        private val viewResId: Int,
        private val producer: (View) -> VH): ReadOnlyProperty<RecyclerView.ViewHolder, VH> {

    /**
     * Once set, this is never cleared, so later reads return it without looking at which thisRef
     * is passed.
     */
    private var m_viewHolder: VH? = null

    override fun getValue(thisRef: RecyclerView.ViewHolder, property: KProperty<*>): VH {
        this.m_viewHolder?.let {
            return it
        }

        return this.producer(thisRef.itemView.findViewById(this.viewResId)).also { this.m_viewHolder = it }
    }
}
