/*
 * A property delegate for a RecyclerView.ViewHolder. It builds a nested ViewHolder from the child
 * view with viewResId and caches it for later reads.
 */
package com.valdelor.bungieui.extensions

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class RecyclerViewViewHolderDelegate<out VH : RecyclerView.ViewHolder> (
        private val viewResId: Int,
        private val producer: (View) -> VH): ReadOnlyProperty<RecyclerView.ViewHolder, VH> {

    /**
     * After the first read, this cached holder is returned even if the item view's children
     * change.
     */
    private var m_viewHolder: VH? = null

    override fun getValue(thisRef: RecyclerView.ViewHolder, property: KProperty<*>): VH {
        this.m_viewHolder?.let {
            return it
        }

        return this.producer(thisRef.itemView.findViewById(this.viewResId)).also { this.m_viewHolder = it }
    }
}
