package com.valdelor.bungieui.layouts.sectionedadapter.viewholders

import android.view.View
import kotlin.properties.ReadOnlyProperty

/**
 * T comes from the property's declared type. A view of another class fails with a cast error when
 * the property is read.
 */
fun <T : View> ItemViewHolder.bindView(id: Int): ReadOnlyProperty<ItemViewHolder, T> {
    return ViewHolderReadOnlyProperty(id)
}

@Suppress("UNCHECKED_CAST")
fun <T : ItemViewHolder> ItemViewHolder.bindItemViewHolder(id: Int, producer: (View) -> T): ReadOnlyProperty<ItemViewHolder, T> {
    // The delegate hands back what the producer made, so it is of the producer's type.
    return ItemViewHolderItemViewHolderDelegate(id, producer) as ReadOnlyProperty<ItemViewHolder, T>
}
