/*
 * Supplies a header row for a sectioned adapter. It names the fireteam_finder_header layout and
 * wraps each inflated view in a view holder that binds to it. Each bind calls that holder's
 * populate. The item carries a throwaway Any() as its data because the header shows no per-item
 * values.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam.view

import android.view.View

import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.databinding.FireteamFinderHeaderBinding
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder

class FireteamLandingHeaderItem : AdapterChildItem<Any, FireteamLandingHeaderItem.FireteamLandingPageHeaderViewHolder>(Any()) {
    override fun getLayoutId(): Int {
        return R.layout.fireteam_finder_header
    }

    override fun colSpan(): Float = 1f

    override fun createViewHolder(view: View): FireteamLandingPageHeaderViewHolder {
        return FireteamLandingPageHeaderViewHolder(view)
    }

    override fun onBindView(viewHolder: FireteamLandingPageHeaderViewHolder) {
        viewHolder.populate()
    }

    class FireteamLandingPageHeaderViewHolder(view: View) : ItemViewHolder(view) {
        /**
         * Binds to the view that the adapter inflated from getLayoutId, so that layout must hold
         * the views this binding expects or bind fails.
         */
        private val binding = FireteamFinderHeaderBinding.bind(view)

        fun populate() {
            val context = binding.root.context
        }
    }

    companion object
}
