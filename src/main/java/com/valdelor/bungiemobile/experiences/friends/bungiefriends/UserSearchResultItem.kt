/*
 * Shows a user search response detail as a search result row with the player's name and up to four
 * membership icons loaded from icon paths. It uses the same layout and slot ids as
 * UserInfoCardSearchResultItem. onBindView sets the name through TorrinoNameHelperUtil, hides all
 * slots, and then fills slots in order from destinyMemberships.
 */
package com.valdelor.bungiemobile.experiences.friends.bungiefriends

import android.view.View
import android.widget.TextView

import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.experiences.profile.TorrinoNameHelperUtil
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserSearchResponseDetail
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.bindView
import com.valdelor.core.imageloader.views.LoaderImageView

class UserSearchResultItem internal constructor(private val player: BnetUserSearchResponseDetail) : AdapterChildItem<BnetUserSearchResponseDetail, UserSearchResultItem.ViewHolder>(player) {

    inner class ViewHolder(view: View) : ItemViewHolder(view) {
        val m_nameView: TextView by bindView(R.id.USER_SEARCH_name)
        val m_membershipImage0: LoaderImageView by bindView(R.id.USER_SEARCH_membership_0)
        val m_membershipImage1: LoaderImageView by bindView(R.id.USER_SEARCH_membership_1)
        val m_membershipImage2: LoaderImageView by bindView(R.id.USER_SEARCH_membership_2)
        val m_membershipImage3: LoaderImageView by bindView(R.id.USER_SEARCH_membership_3)

        /**
         * The slot order matters because the loop index in onBindView picks the slot directly, so
         * slot 0 is filled first.
         */
        val membershipImages = arrayOf(
            m_membershipImage0,
            m_membershipImage1,
            m_membershipImage2,
            m_membershipImage3,
        )
    }

    override fun getLayoutId() = R.layout.user_search_list_item

    override fun createViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    override fun onBindView(viewHolder: ViewHolder) {
        viewHolder.m_nameView.text = TorrinoNameHelperUtil.torrinoNameFromUserSearchResponseDetail(viewHolder.m_nameView.context, player)

        // Clears visibility left by any earlier bind, so slots beyond the memberships that have
        // icons stay hidden.
        viewHolder.membershipImages.forEach { it.visibility = View.GONE }

        // Only four icon slots exist; memberships without an icon are skipped
        var index = 0
        // A null destinyMemberships list is treated as empty, which leaves all four slots hidden
        // and only the name shown.
        for (destinyMembership in player.destinyMemberships ?: mutableListOf()) {
            // For example, with six memberships that all have icons, the first four fill slots 0
            // to 3 and the loop stops before the fifth.
            if (index >= 4) { break }
            // index only advances when iconPath is non-null, so icons pack to the left:
            // memberships [icon, null, icon] fill slots 0 and 1, not 0 and 2.
            destinyMembership.iconPath?.let {
                viewHolder.membershipImages[index].visibility = View.VISIBLE
                viewHolder.membershipImages[index].loadImage(it)
                ++index
            }
        }
    }
}
