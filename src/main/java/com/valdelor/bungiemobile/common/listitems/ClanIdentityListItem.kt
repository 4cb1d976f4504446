/*
 * Adapter row that shows one clan group: the generic onBindView casts the holder to
 * ClanIdentityViewHolder, and the typed onBindView hands it the group data and the image
 * requester, which the holder's populate uses to fill the row.
 */
package com.valdelor.bungiemobile.common.listitems

import android.view.View

import com.valdelor.bungiemobile.experiences.clan.view.ClanIdentityViewHolder
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupV2
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder
import com.valdelor.core.imageloader.ImageRequester

class ClanIdentityListItem(
    private val data: BnetGroupV2,
    private val m_imageRequester: ImageRequester
) : AdapterChildItem<BnetGroupV2, ItemViewHolder>(data) {
    override fun onBindView(holder: ItemViewHolder) {
        // The cast throws if the adapter passes a holder that was not created by createViewHolder
        // below.
        onBindView(viewHolder = holder as ClanIdentityViewHolder)
    }

    override fun getLayoutId(): Int = ClanIdentityViewHolder.getDefaultLayoutRes()
    override fun createViewHolder(view: View) = ClanIdentityViewHolder(view)
    fun onBindView(viewHolder: ClanIdentityViewHolder) {
        viewHolder.populate(data, m_imageRequester)
    }
}
