/*
 * Renders one platform friend row in a sectioned list: a title and optional subtitle picked from
 * the friend's names, a platform icon, and either a no-account look or one relationship control.
 * onBindView stores the holder and marks itself as that holder's bound item, then draws the status
 * through setFriendStatus. setDeadReckonedFriendStatus changes the stored status and redraws
 * through the same path. The status lives on the item, not the holder, so it survives rebinding,
 * and a holder that has since been rebound to another item is never touched.
 */
package com.valdelor.bungiemobile.experiences.friends.bungiefriends

import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.utilities.bnetdata.BnetTorrinoMembershipTypeUtilities
import com.valdelor.bungienet.platform.codegen.contracts.friends.BnetFriendRelationshipState
import com.valdelor.bungienet.platform.codegen.contracts.friends.BnetPlatformFriend
import com.valdelor.bungienet.platform.codegen.contracts.friends.BnetPlatformFriendType
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.bindView
import com.valdelor.core.imageloader.views.LoaderImageView

class PlatformFriendItem(
    val platformFriend: BnetPlatformFriend,
    private val platformType: BnetPlatformFriendType,
    private val startingFriendStatus: BnetFriendRelationshipState? = null,
    private val profileClickListener: View.OnClickListener? = null,
    private val buttonClickListener: View.OnClickListener? = null
) : AdapterChildItem<BnetPlatformFriend, ItemViewHolder>(platformFriend) {

    /**
     * Last holder this item was bound to; while null, setFriendStatus does nothing.
     */
    private var m_viewHolder: ViewHolder? = null
    /**
     * Begins as the constructor value and is replaced only by setDeadReckonedFriendStatus;
     * onBindView reads it but never changes it.
     */
    private var friendStatus: BnetFriendRelationshipState? = startingFriendStatus

    /**
     * The cast assumes the holder came from createViewHolder below; any other ItemViewHolder
     * subtype throws ClassCastException.
     */
    override fun onBindView(holder: ItemViewHolder) = onBindView(holder as ViewHolder)

    override fun createViewHolder(view: View) = ViewHolder(view)

    fun onBindView(viewHolder: ViewHolder) {
        m_viewHolder = viewHolder
        // This mark is what setFriendStatus checks, so it must be set before setFriendStatus runs.
        viewHolder.m_boundItem = this
        // Update Title and subtitle
        if (!platformFriend.torrinoGlobalDisplayName.isNullOrBlank()) {
            // Set the Title to their Torrino name
            viewHolder.m_titleTextView.text = platformFriend.torrinoGlobalDisplayName
            // platform display name is subtitle
            viewHolder.m_subtitleTextView.text = platformFriend.platformDisplayName
            // Visibility is set in both branches because a reused holder may still hold the other
            // branch's state.
            viewHolder.m_subtitleTextView.visibility = View.VISIBLE
        } else {
            // Set the Title to their platform display name
            viewHolder.m_titleTextView.text = platformFriend.platformDisplayName
            viewHolder.m_subtitleTextView.visibility = View.GONE
        }

        // Icon
        val iconResId = BnetTorrinoMembershipTypeUtilities.getMonochromeIconResId(
            PlatformFriendsSummaryItem.friendTypeToMembershipType(platformType)
        )
        // Unknown maps to None through the companion mapping, so the icon for that case comes from
        // whatever the utility returns for None.
        viewHolder.m_platformIcon.setImageResource(iconResId)

        // Only when both membership ids are null is the friend treated as having no Torrino.net
        // account. Both branches set the colours, the no-account text and the name click listener,
        // so nothing from an earlier bind of this holder carries over.
        if (platformFriend.torrinoNetMembershipId == null && platformFriend.destinyMembershipId == null) {
            // no Torrino.net account: hide everything
            viewHolder.m_noBnetAccountTextView.visibility = View.VISIBLE
            // This overrides the VISIBLE set above, so a friend with a Torrino display name but no
            // membership ids shows only the title.
            viewHolder.m_subtitleTextView.visibility = View.GONE
            viewHolder.m_friendsTextView.visibility = View.GONE
            // INVISIBLE rather than GONE, so the button still takes up its space in the layout.
            viewHolder.m_sendRequestButton.visibility = View.INVISIBLE
            viewHolder.m_respondButton.visibility = View.GONE
            viewHolder.m_rescindButton.visibility = View.GONE
            viewHolder.m_rootLayout.context?.let {
                viewHolder.m_rootLayout.setBackgroundColor(ContextCompat.getColor(it, R.color.black))
                viewHolder.m_titleTextView.setTextColor(ContextCompat.getColor(it, R.color.gray))
            }
            // remove the click listener from the profile area
            viewHolder.m_nameLayout.setOnClickListener(null)
        } else {
            viewHolder.m_noBnetAccountTextView.visibility = View.GONE
            // We have a user to show for the relationship state
            viewHolder.m_rootLayout.context?.let {
                viewHolder.m_rootLayout.setBackgroundColor(ContextCompat.getColor(it, R.color.destinyBackground))
                viewHolder.m_titleTextView.setTextColor(ContextCompat.getColor(it, R.color.white))
            }
            viewHolder.m_nameLayout.setOnClickListener(profileClickListener)
            // Runs after m_viewHolder and m_boundItem are set, so its identity check passes.
            setFriendStatus()
        }
    }

    private fun setFriendStatus() {
        // icon Button
        m_viewHolder?.takeIf { it.m_boundItem === this }?.let {
            // Every control is hidden first, so at most one shows after the when below, whatever
            // the previous state was.
            it.m_friendsTextView.visibility = View.GONE
            it.m_sendRequestButton.visibility = View.INVISIBLE
            it.m_respondButton.visibility = View.GONE
            it.m_rescindButton.visibility = View.GONE
            when (friendStatus) {
                BnetFriendRelationshipState.Friend -> {
                    it.m_friendsTextView.visibility = View.VISIBLE
                }
                BnetFriendRelationshipState.Unknown -> {
                    // not a friend, they have linked, so send request
                    it.m_sendRequestButton.visibility = View.VISIBLE
                    // The same buttonClickListener goes on whichever button is shown, so this code
                    // does not decide which action a click performs.
                    it.m_sendRequestButton.setOnClickListener(buttonClickListener)
                }
                BnetFriendRelationshipState.OutgoingRequest -> {
                    // they have linked
                    // but only allow revoking the outgoing requests, not denying anything
                    it.m_rescindButton.visibility = View.VISIBLE
                    it.m_rescindButton.setOnClickListener(buttonClickListener)
                }
                BnetFriendRelationshipState.IncomingRequest -> {
                    it.m_respondButton.visibility = View.VISIBLE
                    it.m_respondButton.setOnClickListener(buttonClickListener)
                }
                // With no status, every relationship control stays hidden.
                null -> { /* do nothing */ }
            }
        }
    }

    /**
     * It works before binding too: the value is stored and drawn on the next onBindView.
     */
    fun setDeadReckonedFriendStatus(newFriendStatus: BnetFriendRelationshipState) {
        friendStatus = newFriendStatus
        setFriendStatus()
    }

    override fun getLayoutId() = R.layout.platform_friend_item

    override fun colSpan(): Float = 1.0f

    /***********************************************/
    /**   V I E W    H O L D E R                   */
    /***********************************************/
    inner class ViewHolder(view: View) : ItemViewHolder(view) {
        /**
         * Set by onBindView and compared by identity in setFriendStatus to tell whether this
         * holder still shows that item.
         */
        var m_boundItem: PlatformFriendItem? = null
        val m_titleTextView: TextView by bindView(R.id.primary_name)
        val m_subtitleTextView: TextView by bindView(R.id.secondary_name)
        val m_friendsTextView: TextView by bindView(R.id.platform_bungiefriends)
        val m_noBnetAccountTextView: TextView by bindView(R.id.platform_no_bnet_account)
        val m_sendRequestButton: Button by bindView(R.id.platform_friend_send)
        val m_platformIcon: LoaderImageView by bindView(R.id.platform_icon)
        val m_respondButton: Button by bindView(R.id.platform_friend_respond)
        val m_rescindButton: Button by bindView(R.id.platform_friend_remove_request)
        val m_rootLayout: ConstraintLayout by bindView(R.id.platform_friend_root)
        val m_nameLayout: ConstraintLayout by bindView(R.id.platform_friend_name_holder)
    }
}
