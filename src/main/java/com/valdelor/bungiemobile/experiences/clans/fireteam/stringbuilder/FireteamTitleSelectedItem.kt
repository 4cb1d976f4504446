/*
 * Renders a selected fireteam title from the same FireteamTitleViewModel that
 * FireteamTitleSelectionItem uses. createViewHolder builds the holder, and each bind casts it back
 * and passes the item's data to populate, which sets the tint and the label text.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam.stringbuilder

import android.view.View

import androidx.core.content.ContextCompat

import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.databinding.RoundedCancelableTextItemBinding
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder

class FireteamTitleSelectedItem(item: FireteamTitleSelectionItem.FireteamTitleViewModel) : AdapterChildItem<FireteamTitleSelectionItem.FireteamTitleViewModel, ItemViewHolder>(item) {

    inner class FireteamTitleSelectedViewHolder(view: View) : ItemViewHolder(view) {
        private var binding = RoundedCancelableTextItemBinding.bind(view)

        fun populate(model: FireteamTitleSelectionItem.FireteamTitleViewModel?) {
            val context = binding.root.context
            // Black is the fallback tint; a present model overrides it with the color resource in
            // its accentColor.
            binding.root.backgroundTintList = ContextCompat.getColorStateList(context, R.color.black)
            if (model != null) {
                binding.root.backgroundTintList = ContextCompat.getColorStateList(context, model.accentColor)
            }

            // Without a label definition, the text view is hidden rather than left blank.
            model?.labelDef?.let {
                binding.labelName.visibility = View.VISIBLE
                binding.labelName.text = it.displayProperties?.name
            } ?: run {
                binding.labelName.visibility = View.GONE
            }
        }
    }

    override fun colSpan(): Float {
        // Asks the adapter for a 0.25 column span, the same as the selection item.
        return 0.25f
    }

    override fun getLayoutId(): Int {
        return R.layout.rounded_cancelable_text_item
    }

    override fun createViewHolder(view: View): FireteamTitleSelectedViewHolder {
        return FireteamTitleSelectedViewHolder(view)
    }

    fun onBindView(viewHolder: FireteamTitleSelectedViewHolder) {
        val model = data
        viewHolder.populate(model)
    }

    override fun onBindView(holder: ItemViewHolder) {
        // The cast holds because holders come from createViewHolder. Unlike the selection item,
        // this bind never stores the holder in boundView.
        onBindView(holder as FireteamTitleSelectedViewHolder)
    }
}
