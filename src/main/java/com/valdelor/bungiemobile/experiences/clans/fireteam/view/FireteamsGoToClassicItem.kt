/*
 * Adds a list child item made of one button; each bind hooks the button's click to the callback
 * given to the constructor.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam.view

import android.view.View

import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.databinding.FireteamGoToClassicItemBinding
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder

/**
 * The adapter value is a fresh Any(), so the item carries no data beyond its callback.
 */
class FireteamsGoToClassicItem(private val onClick: () -> Unit) : AdapterChildItem<Any, ItemViewHolder>(Any()) {

    override fun onBindView(holder: ItemViewHolder?) = onBindView(holder as FireteamGoToClassicViewHolder)

    override fun getLayoutId(): Int = R.layout.fireteam_go_to_classic_item

    override fun createViewHolder(view: View) = FireteamGoToClassicViewHolder(view)

    override fun colSpan(): Float = 1.0f

    fun onBindView(viewHolder: FireteamGoToClassicViewHolder) = viewHolder.populate(onClick)

    companion object

    class FireteamGoToClassicViewHolder(view: View) : ItemViewHolder(view) {
        /**
         * The view binding is created once for each holder and reused on every rebind.
         */
        private var binding: FireteamGoToClassicItemBinding = FireteamGoToClassicItemBinding.bind(view)

        fun populate(onClick: () -> Unit) {
            val context = binding.root.context

            // The listener is replaced on each bind, so a recycled holder calls the callback of
            // the item bound last.
            binding.fireteamClassicButton.setOnClickListener {
                onClick()
            }
        }
    }
}
