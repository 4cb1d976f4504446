/*
 * Defines a sectioned-adapter list item that shows one fireteam option as a name and a value on a
 * single line. The item supplies its layout and builds a FireteamOptionOneLineViewHolder through
 * createViewHolder. When the item is bound, it casts the holder and its data and passes the model
 * to populate.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam.view

import android.view.View

import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.databinding.FireteamOptionValueOneLineBinding
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder

class FireteamOptionOneLineItem(data: FireteamOptionOneLineItem.FireteamOptionOneLineViewModel) : AdapterChildItem<FireteamOptionOneLineItem.FireteamOptionOneLineViewModel, ItemViewHolder>(data) {

    companion object {}

    override fun onBindView(holder: ItemViewHolder) {
        // The cast relies on the adapter passing in the holder that createViewHolder built.
        return onBindView(holder as FireteamOptionOneLineViewHolder)
    }

    override fun createViewHolder(view: View): FireteamOptionOneLineViewHolder {
        return FireteamOptionOneLineViewHolder(view)
    }

    fun onBindView(viewHolder: FireteamOptionOneLineViewHolder) {
        val data = this.data as FireteamOptionOneLineViewModel
        viewHolder.populate(data)
    }

    override fun colSpan(): Float {
        return 1.0f
    }

    override fun getLayoutId(): Int {
        return R.layout.fireteam_option_value_one_line
    }

    class FireteamOptionOneLineViewModel(val name: String?, val value: String?)

    class FireteamOptionOneLineViewHolder(view: View) : ItemViewHolder(view) {
        private var binding: FireteamOptionValueOneLineBinding = FireteamOptionValueOneLineBinding.bind(view)

        fun populate(data: FireteamOptionOneLineViewModel) {
            val context = binding.root.context

            // A colon is appended to the name. A null name shows as "null:", because Kotlin string
            // concatenation turns null into the text null.
            binding.fireteamOptionName.text = data.name + ":"

            binding.fireteamOptionValue.text = data.value
        }
    }
}
