package com.valdelor.bungieui.extensions

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder
import kotlin.properties.ReadOnlyProperty

/**
 * Bind to and create RecyclerView ViewHolder Field from a View int an ItemView of RecyclerView.
 *
 * @param viewResId The ID of the View that the ViewHolder is stored in.
 * @param producer A lambda which will allow the creation of the ViewHolder with the View.
 * @return A Property Delegate.
 */
fun <GenericViewHolder : RecyclerView.ViewHolder> RecyclerView.ViewHolder.bindViewHolder(viewResId: Int, producer: (View) -> GenericViewHolder) : ReadOnlyProperty<RecyclerView.ViewHolder, GenericViewHolder> {
    // Each call creates a new delegate, so every delegated property caches its own holder
    // independently.
    return RecyclerViewViewHolderDelegate(viewResId, producer)
}

/**
 * Bind to and create SectionAdapter ViewHolder Field from a View int an ItemView  of RecyclerView.
 *
 * @param viewResId The ID of the View that the ViewHolder is stored in.
 * @param producer A lambda which will allow the creation of the ViewHolder with the View.
 * @return A Property Delegate.
 */
fun <GenericViewHolder : ItemViewHolder> RecyclerView.ViewHolder.bindItemViewHolder(viewResId: Int, producer: (View) -> GenericViewHolder) : ReadOnlyProperty<RecyclerView.ViewHolder, GenericViewHolder> {
    // Same as bindViewHolder, but for ItemViewHolder subtypes. The child view is looked up on
    // first access, not when the property is declared.
    return RecyclerViewItemViewHolderDelegate(viewResId, producer)
}

/**
 * Bind to and create RecyclerView ViewHolder Field from a View in a DialogFragment's root View.
 *
 * @param viewResId The ID of the View that the ViewHolder is stored in.
 * @param producer A lambda which will allow the creation of the ViewHolder with the View.
 * @return A Property Delegate.
 */
fun <GenericViewHolder : RecyclerView.ViewHolder> DialogFragment.bindViewHolder(viewResId: Int, producer: (View) -> GenericViewHolder) : ReadOnlyProperty<DialogFragment, GenericViewHolder> {
    // The lookup waits until the first read, so the property must not be read before the
    // fragment's view exists. A read made too early throws.
    return FragmentDelegate(viewResId, producer)
}

/**
 * Bind to and create SectionAdapter ViewHolder Field from a View in a DialogFragment's root View.
 *
 * @param viewResId The ID of the View that the ViewHolder is stored in.
 * @param producer A lambda which will allow the creation of the ViewHolder with the View.
 * @return A Property Delegate.
 */
fun <GenericViewHolder : ItemViewHolder> DialogFragment.bindItemViewHolder(viewResId: Int, producer: (View) -> GenericViewHolder) : ReadOnlyProperty<DialogFragment, GenericViewHolder> {
    // ItemViewHolder variant for fragments. It has the same first-read lookup, the same exception
    // when no view exists, and its own cache per property.
    return FragmentItemViewHolderDelegate(viewResId, producer)
}
