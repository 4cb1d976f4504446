/*
 * Draws one clan as a small row in a sectioned adapter list. The item holds a view model that
 * wraps the group, plus the image requester used to load its banner. The adapter inflates
 * clan_small_row_item and wraps it in ClanRowViewHolder, whose fields are bound by id. onBindView
 * copies the name, callsign, member count and banner into those views.
 */
package com.valdelor.bungiemobile.experiences.clan.listitems

import android.view.View
import android.widget.TextView
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.experiences.clan.view.ClanBannerView
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupV2
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.bindView
import com.valdelor.core.imageloader.ImageRequester

class ClanSmallRowItem(
    private val data: ClanRowViewModel,
    private val imageRequester: ImageRequester
) : AdapterChildItem<ClanSmallRowItem.ClanRowViewModel, ClanSmallRowItem.ClanRowViewHolder>(data) {
    class ClanRowViewModel(val clanGroup: BnetGroupV2)
    class ClanRowViewHolder(view: View) : ItemViewHolder(view) {
        val nameTextView: TextView by bindView(R.id.CLAN_name)
        val quoteTextView: TextView by bindView(R.id.CLAN_quote)
        val membersTextView: TextView by bindView(R.id.CLAN_members)
        val clanBannerView: ClanBannerView by bindView(R.id.CLAN_banner)
    }
    /**
     * Takes a column span of one.
     */
    override fun colSpan() = 1f
    override fun getLayoutId() = R.layout.clan_small_row_item
    override fun createViewHolder(view: View): ClanRowViewHolder {
        return ClanRowViewHolder(view)
    }
    override fun onBindView(viewHolder: ClanRowViewHolder) {
        viewHolder.nameTextView.setText(data.clanGroup.name)
        // Both branches set visibility, so a reused row that once showed a callsign hides it
        // again. GONE also removes the quote's space from the layout.
        if (data.clanGroup.clanInfo?.clanCallsign != null) {
            viewHolder.quoteTextView.text = viewHolder.membersTextView.context.getString(R.string.CLAN_home_callsign, data.clanGroup.clanInfo?.clanCallsign)
            viewHolder.quoteTextView.visibility = View.VISIBLE
        } else {
            viewHolder.quoteTextView.visibility = View.GONE
        }
        // The member count is placed into the clan_members_count string resource.
        viewHolder.membersTextView.text = viewHolder.membersTextView.context.getString(R.string.clan_members_count, data.clanGroup.memberCount)
        // The banner is set only when clan info is present; otherwise setBanner is not called.
        data.clanGroup.clanInfo?.let { clanInfo ->
            viewHolder.clanBannerView.setBanner(clanInfo.clanBannerData, imageRequester)
        }
    }
}
