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

fun ItemViewHolder.bindItemViewHolder(id: Int, producer: (View) -> ItemViewHolder): ReadOnlyProperty<ItemViewHolder, ItemViewHolder> {
    return ItemViewHolderItemViewHolderDelegate(id, producer)
}
