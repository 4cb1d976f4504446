/*
 * Shows one user info card as a search result row with the player's name and at most one platform
 * icon. createViewHolder wraps the view inflated from getLayoutId, and onBindView fills it.
 * onBindView sets the name through TorrinoNameHelperUtil, hides all four icon slots, and then maps
 * the card's membershipType to a drawable that showMembershipType puts in the first slot. A
 * membership type outside the four listed cases leaves every slot hidden, so only the name shows.
 */
package com.valdelor.bungiemobile.experiences.friends.bungiefriends

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.experiences.profile.TorrinoNameHelperUtil
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserInfoCard
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.bindView
import com.valdelor.core.imageloader.views.LoaderImageView

class UserInfoCardSearchResultItem internal constructor(private val player: BnetUserInfoCard) : AdapterChildItem<BnetUserInfoCard, UserInfoCardSearchResultItem.ViewHolder>(player) {

    /**
     * Holds the name view and four icon slots from user_search_list_item, looked up by id through
     * bindView.
     */
    inner class ViewHolder(view: View) : ItemViewHolder(view) {
        val m_nameView: TextView by bindView(R.id.USER_SEARCH_name)
        val m_membershipImage0: LoaderImageView by bindView(R.id.USER_SEARCH_membership_0)
        val m_membershipImage1: LoaderImageView by bindView(R.id.USER_SEARCH_membership_1)
        val m_membershipImage2: LoaderImageView by bindView(R.id.USER_SEARCH_membership_2)
        val m_membershipImage3: LoaderImageView by bindView(R.id.USER_SEARCH_membership_3)

        /**
         * Puts the slots in a fixed order so that bind code can hide them all in one pass; index 0
         * is the only slot this item ever shows.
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
        viewHolder.m_nameView.text = TorrinoNameHelperUtil.torrinoNameFromUserInfoCard(viewHolder.m_nameView.context, player)

        // Hides every slot before showing at most one, so if the same holder is bound again, an
        // icon from an earlier player doesn't stay visible.
        viewHolder.membershipImages.forEach { it.visibility = View.GONE }

        // For example, a TigerSteam card gets ic_platform_steam in slot 0 while slots 1 to 3 stay
        // hidden, because this item shows a single membership.
        when (player.membershipType) {
            BnetTorrinoMembershipType.TigerPsn -> {
                showMembershipType(viewHolder, R.drawable.ic_platform_psn)
            }
            BnetTorrinoMembershipType.TigerXbox -> {
                showMembershipType(viewHolder, R.drawable.ic_platform_xuid)
            }
            BnetTorrinoMembershipType.TigerSteam -> {
                showMembershipType(viewHolder, R.drawable.ic_platform_steam)
            }
            BnetTorrinoMembershipType.TigerStadia -> {
                showMembershipType(viewHolder, R.drawable.ic_platform_stadia)
            }
            else -> {
                // Other membership types show no platform icon
            }
        }
    }

    /**
     * Makes slot 0 visible and sets its drawable from a local resource id, using the slot's own
     * context through ContextCompat, rather than loading an image from a path.
     */
    private fun showMembershipType(viewHolder: ViewHolder, membershipTypeImageId: Int) {
        viewHolder.m_membershipImage0.visibility = View.VISIBLE
        viewHolder.m_membershipImage0.setImageDrawable(
            ContextCompat.getDrawable(
                viewHolder.m_membershipImage0.context,
                membershipTypeImageId,
            ),
        )
    }
}
