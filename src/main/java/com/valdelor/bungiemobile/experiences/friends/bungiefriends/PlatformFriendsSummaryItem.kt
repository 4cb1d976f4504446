/*
 * Renders a summary row for one friend platform: its icon and name as the title, the user card's
 * display name as the subtitle, and a click listener over the whole body. The companion maps
 * BnetPlatformFriendType to BnetTorrinoMembershipType. PlatformFriendItem uses the same mapping
 * for its icon, so both row kinds show the same icon for a platform.
 */
package com.valdelor.bungiemobile.experiences.friends.bungiefriends

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.utilities.bnetdata.BnetTorrinoMembershipTypeUtilities
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType
import com.valdelor.bungienet.platform.codegen.contracts.friends.BnetPlatformFriendType
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupUserInfoCard
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.bindView
import com.valdelor.core.imageloader.views.LoaderImageView

class PlatformFriendsSummaryItem(
    private val platform: BnetPlatformFriendType,
    private val userCard: BnetGroupUserInfoCard,
    private val clickListener: View.OnClickListener?
) : AdapterChildItem<BnetGroupUserInfoCard, ItemViewHolder>(userCard) {

    /**
     * The cast assumes the holder came from createViewHolder; any other subtype throws
     * ClassCastException.
     */
    override fun onBindView(holder: ItemViewHolder) = onBindView(holder as ViewHolder)

    override fun createViewHolder(view: View) = ViewHolder(view)

    fun onBindView(viewHolder: ViewHolder) {
        // Platform icon and name
        val iconResId = BnetTorrinoMembershipTypeUtilities.getMonochromeIconResId(friendTypeToMembershipType(platform))
        // The icon and the name both come from the same mapped membership type.
        val textResId = BnetTorrinoMembershipTypeUtilities.getNameResId(friendTypeToMembershipType(platform))
        viewHolder.m_platformIconButton.setImageResource(iconResId)
        // Set the Title to the platform name
        viewHolder.m_titleTextView.text = viewHolder.m_titleTextView.context.getString(textResId)
        // user card display name is subtitle
        viewHolder.m_subtitleTextView.text = (data as BnetGroupUserInfoCard).displayName
        // Set on every bind so a reused holder never keeps a hidden subtitle.
        viewHolder.m_subtitleTextView.visibility = View.VISIBLE
        // A null listener clears any listener left by an earlier bind of this holder.
        viewHolder.m_bodyLayout.setOnClickListener(clickListener)
    }

    override fun getLayoutId() = R.layout.platform_friends_summary_item

    override fun colSpan(): Float = 1.0f

    /***********************************************/
    /**   V I E W    H O L D E R                   */
    /***********************************************/
    inner class ViewHolder(view: View) : ItemViewHolder(view) {
        val m_platformIconButton: LoaderImageView by bindView(R.id.platform_icon)
        val m_titleTextView: TextView by bindView(R.id.platform_name)
        val m_subtitleTextView: TextView by bindView(R.id.platform_friends_detail_text)
        val m_bodyLayout: ConstraintLayout by bindView(R.id.platform_friend_wrapper)
    }

    companion object {
        /**
         * The when has no else branch, so adding a value to BnetPlatformFriendType will not
         * compile until it gets a mapping here. Unknown maps to None.
         */
        fun friendTypeToMembershipType(friendPlatformType: BnetPlatformFriendType): BnetTorrinoMembershipType {
            return when (friendPlatformType) {
                BnetPlatformFriendType.Xbox -> BnetTorrinoMembershipType.TigerXbox
                BnetPlatformFriendType.PSN -> BnetTorrinoMembershipType.TigerPsn
                BnetPlatformFriendType.Steam -> BnetTorrinoMembershipType.TigerSteam
                BnetPlatformFriendType.Egs -> BnetTorrinoMembershipType.TigerEgs
                BnetPlatformFriendType.Unknown -> BnetTorrinoMembershipType.None
            }
        }
    }
}
