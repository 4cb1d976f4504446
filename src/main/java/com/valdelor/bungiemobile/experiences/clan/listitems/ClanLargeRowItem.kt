/*
 * Shows one clan group as a row in a sectioned list. createViewHolder wraps the inflated
 * clan_large_row_item layout in a ClanRowViewHolder, whose views are looked up lazily by id.
 * onBindView then fills that holder from the BnetGroupV2 held in the view model: the name, the
 * motto (only when there is one), the member count and, when clan info is present, the banner.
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

/**
 * [AdapterChildItem] for displaying a clan in a list.
 *
 * @param data [ClanRowViewModel]
 * @param imageRequester [ImageRequester]
 */
class ClanLargeRowItem(
    private val data: ClanRowViewModel,
    private val imageRequester: ImageRequester,
) : AdapterChildItem<ClanLargeRowItem.ClanRowViewModel, ClanLargeRowItem.ClanRowViewHolder>(data) {

    class ClanRowViewModel(val clanGroup: BnetGroupV2)

    class ClanRowViewHolder(view: View) : ItemViewHolder(view) {
        val nameTextView: TextView by bindView(R.id.clanNameTextView)
        val quoteTextView: TextView by bindView(R.id.clanQuoteTextView)
        val membersTextView: TextView by bindView(R.id.clanMembersTextView)
        val clanBannerView: ClanBannerView by bindView(R.id.clanBannerView)
    }

    override fun onBindView(viewHolder: ClanRowViewHolder) {
        viewHolder.nameTextView.text = data.clanGroup.name

        // Both branches set the visibility, so a holder that earlier showed a motto hides the
        // quote view for a clan without one.
        if (data.clanGroup.motto != null) {
            viewHolder.quoteTextView.text = viewHolder.membersTextView.context.getString(R.string.clan_quote_format, data.clanGroup.motto)
            viewHolder.quoteTextView.visibility = View.VISIBLE
        } else {
            viewHolder.quoteTextView.visibility = View.GONE
        }

        // The member count is passed as the argument of the clan_members_count string resource.
        viewHolder.membersTextView.text = viewHolder.membersTextView.context.getString(R.string.clan_members_count, data.clanGroup.memberCount)

        // With no clanInfo the banner view is not touched, so it keeps whatever it last displayed.
        data.clanGroup.clanInfo?.let {
            viewHolder.clanBannerView.setBanner(it.clanBannerData, imageRequester)
        }
    }

    override fun createViewHolder(view: View): ClanRowViewHolder {
        return ClanRowViewHolder(view)
    }

    override fun getLayoutId(): Int {
        return R.layout.clan_large_row_item
    }

    override fun colSpan(): Float {
        return 1f
    }
}
