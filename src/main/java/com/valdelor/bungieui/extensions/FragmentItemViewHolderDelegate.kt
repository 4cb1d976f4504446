package com.valdelor.bungieui.extensions

import android.view.View
import androidx.fragment.app.DialogFragment
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A Kotlin Property Delegate for SectionAdapter ViewHolders in Fragments.
 *
 * @param viewResId The ID of the view that could unwrap to the ViewHolder.
 * @param producer Lambda to generate the ViewHolder from the view.
 */
internal class FragmentItemViewHolderDelegate<out VH : ItemViewHolder> (
        private val viewResId: Int,
        private val producer: (View) -> VH): ReadOnlyProperty<DialogFragment, VH> {

    /**
     * Set on the first read. Later reads return this cached holder while the fragment still has
     * the same view.
     */
    private var m_viewHolder: VH? = null

    /**
     * The fragment view that [m_viewHolder] was made from.
     */
    private var m_rootView: View? = null

    override fun getValue(thisRef: DialogFragment, property: KProperty<*>): VH {
        this.m_viewHolder?.let {
            if (this.m_rootView === thisRef.view) return it
        }

        // Throws IllegalArgumentException when the fragment has no view yet or the id is absent.
        // Nothing is cached in that case, so a later read retries.
        return this.producer(thisRef.view?.findViewById(this.viewResId) ?:
        throw IllegalArgumentException("Unable to find View")).also {
            this.m_viewHolder = it
            this.m_rootView = thisRef.view
        }
    }
}
