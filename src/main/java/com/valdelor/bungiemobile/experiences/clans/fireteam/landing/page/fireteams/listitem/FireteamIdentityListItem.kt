/*
 * Adapts one fireteam summary into a sectioned-adapter row. The adapter asks for the layout id,
 * builds a FireteamIdentityViewHolder from the inflated view, and then binds by passing the
 * summary and the public-versus-clan-hosted flag to that holder's populate.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam.landing.page.fireteams.listitem

import android.view.View
import com.valdelor.bungiemobile.experiences.clans.fireteam.landing.page.fireteams.viewholder.FireteamIdentityViewHolder
import com.valdelor.bungienet.platform.codegen.contracts.fireteam.BnetFireteamSummary
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder

class FireteamIdentityListItem(fireteamSummary: BnetFireteamSummary, private val showPublicInsteadOfClanHosted: Boolean) :
    AdapterChildItem<BnetFireteamSummary, ItemViewHolder>(fireteamSummary) {

    override fun getLayoutId(): Int {
        return FireteamIdentityViewHolder.defaultLayoutId
    }

    override fun createViewHolder(view: View): FireteamIdentityViewHolder {
        return FireteamIdentityViewHolder(view)
    }

    override fun onBindView(holder: ItemViewHolder) {
        // The cast assumes the holder was made by createViewHolder; any other ItemViewHolder
        // subtype throws ClassCastException here.
        onBindView(holder as FireteamIdentityViewHolder)
    }

    fun onBindView(viewHolder: FireteamIdentityViewHolder) {
        viewHolder.populate(data, showPublicInsteadOfClanHosted)
    }
}
