/*
 * Renders one selectable fireteam title label and holds its view model, whose accentColor is a
 * color resource ID. Each bind passes the model to FireteamTitleViewHolder.populate, which sets
 * the tint, the label text and the selection border. It then stores the holder in the model's
 * boundView, so selection changes can call setSelected on the visible row without a rebind.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam.stringbuilder

import android.view.View

import androidx.core.content.ContextCompat

import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.databinding.RoundedColoredTextListItemBinding
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderLabelDefinition
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder

class FireteamTitleSelectionItem(item: FireteamTitleViewModel) : AdapterChildItem<FireteamTitleSelectionItem.FireteamTitleViewModel, ItemViewHolder>(item) {

    class FireteamTitleViewHolder(view: View) : ItemViewHolder(view) {

        private var binding = RoundedColoredTextListItemBinding.bind(view)

        fun populate(model: FireteamTitleViewModel?) {
            val context = binding.root.context
            // Starting from black keeps a recycled view from carrying over the previous item's
            // tint when no model is given.
            binding.root.backgroundTintList = ContextCompat.getColorStateList(context, R.color.black)
            if (model != null) {
                binding.root.backgroundTintList = ContextCompat.getColorStateList(context, model.accentColor)
            }
            // Every bind starts with the border hidden. setSelected then shows it from the model's
            // selection, once the name it needs is set.
            binding.nameSelectedBorder.visibility = View.GONE
            model?.labelDef?.let {
                binding.labelName.visibility = View.VISIBLE
                binding.labelName.text = it.displayProperties?.name
            } ?: run {
                binding.labelName.visibility = View.GONE
            }
            setSelected(model?.isSelected == true)
        }

        fun setSelected(selected: Boolean) {
            if (selected) {
                // A selected item with blank label text gets no border, so a label without a name
                // never looks selected.
                if (binding.labelName.text.isNotBlank()) {
                    binding.nameSelectedBorder.visibility = View.VISIBLE
                } else {
                    binding.nameSelectedBorder.visibility = View.GONE
                }
            } else {
                binding.nameSelectedBorder.visibility = View.GONE
            }
        }
    }

    override fun colSpan(): Float {
        return 0.25f
    }

    override fun getLayoutId(): Int {
        return R.layout.rounded_colored_text_list_item
    }

    override fun createViewHolder(view: View): FireteamTitleViewHolder {
        return FireteamTitleViewHolder(view)
    }

    fun onBindView(viewHolder: FireteamTitleViewHolder) {
        val model = data
        viewHolder.populate(model)
        // Set after populate; this is the link that later selection changes use to reach the row.
        model.boundView = viewHolder
    }

    override fun onBindView(holder: ItemViewHolder) {
        onBindView(holder as FireteamTitleViewHolder)
    }

    // Data Model Classes
    class FireteamTitleViewModel(
        val labelDef: BnetDestinyFireteamFinderLabelDefinition?,
        var isSelected: Boolean,
        val accentColor: Int
    ) {
        /**
         * The last holder this model was bound to, null until the first bind.
         */
        var boundView: FireteamTitleViewHolder? = null
    }
}
