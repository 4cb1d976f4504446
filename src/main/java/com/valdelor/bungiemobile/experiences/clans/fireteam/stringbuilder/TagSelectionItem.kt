/*
 * Shows one fireteam label as a tag in a sectioned list, styled as selected or unselected.
 * TagViewModel carries the label and its selection flag. It also keeps the view holder last bound
 * to it, so code holding only the model can restyle the row through setSelected. Binding runs
 * through onBindView into populate, which records that holder, applies the selection style and
 * shows or hides the name.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam.stringbuilder

import android.view.View

import androidx.core.content.ContextCompat

import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.databinding.NameSelectionViewBinding
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderLabelDefinition
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder

class TagSelectionItem(data: TagViewModel,
                        private val overrideColSpan: Float? = null
) : AdapterChildItem<TagSelectionItem.TagViewModel, ItemViewHolder>(data) {

    override fun onBindView(itemViewHolder: ItemViewHolder) {
        // The cast holds because createViewHolder always returns a TagItemViewHolder.
        this.onBindView(itemViewHolder as TagItemViewHolder)
    }

    override fun colSpan(): Float {
        // Half a column unless a span was passed to the constructor.
        return overrideColSpan ?: 0.5f
    }

    override fun createViewHolder(view: View): TagItemViewHolder {
        return TagItemViewHolder(view)
    }

    class TagViewModel(
        val tag: BnetDestinyFireteamFinderLabelDefinition?,
        var isSelected: Boolean
    ) {
        /**
         * Set on each bind, so it points at the holder now showing this model, or is null before
         * the first bind.
         */
        var boundView: TagItemViewHolder? = null
    }

    fun onBindView(viewHolder: TagItemViewHolder) {
        viewHolder.populate(this.data as TagViewModel)
        (this.data as TagViewModel).boundView = viewHolder
    }


    override fun getLayoutId(): Int = R.layout.name_selection_view

    inner class TagItemViewHolder(view: View) : ItemViewHolder(view) {

        private val binding = NameSelectionViewBinding.bind(view)

        fun populate(data: TagViewModel) {
            // The border is hidden first; setSelected shows it again for the unselected style.
            binding.nameSelectedBorder.visibility = View.GONE
            data.boundView = this
            setSelected(data.isSelected)

            if (data.tag?.displayProperties?.name != null) {
                binding.nameSelection.visibility = View.VISIBLE
                binding.nameSelection.text = data.tag.displayProperties?.name
            } else {
                binding.nameSelection.visibility = View.GONE
            }
        }

        fun setSelected(isSelected: Boolean) {
            val context = binding.root.context

            // Reads the enclosing item's data, not the model passed to populate; a label with no
            // name always gets the unselected style, with white text on a translucent background
            // and the border shown.
            if (isSelected && (data as TagViewModel).tag?.displayProperties?.name != null) {
                binding.nameSelectedBorder.visibility = View.GONE
                binding.nameSelection.setTextColor(ContextCompat.getColor(context, R.color.black))
                binding.root.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
            } else {
                binding.nameSelectedBorder.visibility = View.VISIBLE
                binding.nameSelection.setTextColor(ContextCompat.getColor(context, R.color.white))
                binding.root.setBackgroundColor(ContextCompat.getColor(context, R.color.translucent_background))
            }
        }
    }
}
