/*
 * Renders one BnetTorrinoFriend into bungiefriend_list_item. onBindView fills the name, the
 * avatar, the relationship-specific action views and the online indicator, in that order. The
 * respond, remove-request and fireteam-invite views all share the one buttonClickListener, while
 * the overflow button has its own. Each visibility it toggles is set in both branches, so a reused
 * holder never keeps a button shown for a previous friend. getOnlineTitle turns the first presence
 * flag into the activity text.
 */
package com.valdelor.bungiemobile.experiences.friends.bungiefriends

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.experiences.profile.TorrinoNameHelperUtil
import com.valdelor.bungienet.platform.codegen.contracts.friends.BnetTorrinoFriend
import com.valdelor.bungienet.platform.codegen.contracts.friends.BnetFriendRelationshipState
import com.valdelor.bungienet.platform.codegen.contracts.friends.BnetPresenceOnlineStateFlags
import com.valdelor.bungienet.platform.codegen.contracts.friends.BnetPresenceStatus
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.bindView
import com.valdelor.core.imageloader.views.LoaderImageView

/**
 * Both listeners default to null. With no buttonClickListener, no action views appear for any
 * relationship. The overflow listener is used only on Friend rows.
 */
class TorrinoFriendListItem(private val friend: BnetTorrinoFriend, private val buttonClickListener: View.OnClickListener? = null, private val overflowButtonClickListener: View.OnClickListener? = null) : AdapterChildItem<BnetTorrinoFriend, ItemViewHolder>(friend) {
    inner class ViewHolder(view: View) : ItemViewHolder(view) {
        val m_iconView: LoaderImageView by bindView(R.id.bungiefriend_icon)
        val m_onlineView: ImageView by bindView(R.id.bungiefriend_online_status)
        val m_onlineBackgroundView: ImageView by bindView(R.id.bungiefriend_online_status_background)
        val m_activityView: TextView by bindView(R.id.bungiefriend_online_activity)
        val m_nameView: TextView by bindView(R.id.bungiefriend_name)
        val m_respondButton: Button by bindView(R.id.bungiefriend_respond)
        val m_removeRequestButton: Button by bindView(R.id.bungiefriend_remove_request)
        val m_fireteamInviteButton: ConstraintLayout by bindView(R.id.bungiefriend_invite_to_fireteam)
        val m_overflowButton: ConstraintLayout by bindView(R.id.bungiefriend_overflow_actions)
        val m_torrinoFriendActions: ConstraintLayout by bindView(R.id.bungiefriend_actions)
    }

    override fun onBindView(holder: ItemViewHolder) {
        onBindView(holder as ViewHolder)
    }

    override fun createViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    fun onBindView(viewHolder: ViewHolder) {
        // Friends and pending requests in either direction show the display name. Any other
        // relationship gets the full Torrino name, built with the view's context.
        if (friend.relationship === BnetFriendRelationshipState.Friend || friend.relationship === BnetFriendRelationshipState.OutgoingRequest || friend.relationship === BnetFriendRelationshipState.IncomingRequest) {
            viewHolder.m_nameView.text = TorrinoNameHelperUtil.torrinoDisplayNameFromBnetTorrinoFriend(data as BnetTorrinoFriend)
        } else {
            viewHolder.m_nameView.text = TorrinoNameHelperUtil.torrinoNameFromBnetTorrinoFriend(viewHolder.m_nameView.context, data as BnetTorrinoFriend)
        }

        // The avatar loads only when torrinoNetUser and its profilePicturePath are both non-null.
        // Otherwise the fixed tricorn drawable is shown and the online-status background is
        // hidden.
        if ((data as BnetTorrinoFriend).torrinoNetUser != null && (data as BnetTorrinoFriend).torrinoNetUser?.profilePicturePath != null) {
            viewHolder.m_iconView.loadImage((data as BnetTorrinoFriend).torrinoNetUser?.profilePicturePath)
            viewHolder.m_onlineBackgroundView.visibility = View.VISIBLE
        } else {
            viewHolder.m_iconView.setImageResource(R.drawable.ic_notification_tricorn)
            viewHolder.m_onlineBackgroundView.visibility = View.GONE
        }

        // The relationship holds a single value, and each of the three blocks below checks a
        // different one: IncomingRequest, OutgoingRequest or Friend. So at most one of respond,
        // remove-request or the friend actions is visible per row.
        if (friend.relationship === BnetFriendRelationshipState.IncomingRequest && buttonClickListener != null) {
            viewHolder.m_respondButton.visibility = View.VISIBLE
            viewHolder.m_respondButton.setOnClickListener(buttonClickListener)
        } else {
            viewHolder.m_respondButton.visibility = View.GONE
        }

        if (friend.relationship === BnetFriendRelationshipState.OutgoingRequest && buttonClickListener != null) {
            viewHolder.m_removeRequestButton.visibility = View.VISIBLE
            viewHolder.m_removeRequestButton.setOnClickListener(buttonClickListener)
        } else {
            viewHolder.m_removeRequestButton.visibility = View.GONE
        }

        // The whole action container shows or hides here, and the fireteam-invite view inside it
        // reuses buttonClickListener.
        if (friend.relationship === BnetFriendRelationshipState.Friend && buttonClickListener != null) {
            viewHolder.m_torrinoFriendActions.visibility = View.VISIBLE
            viewHolder.m_fireteamInviteButton.setOnClickListener(buttonClickListener)

            // The overflow button gets a listener only when one was passed in. Nothing here clears
            // a listener.
            if (overflowButtonClickListener != null)
                viewHolder.m_overflowButton.setOnClickListener(overflowButtonClickListener)
        }
        else {
            viewHolder.m_torrinoFriendActions.visibility = View.GONE
        }

        // Online status
        if (friend.onlineStatus === BnetPresenceStatus.Online) {
            viewHolder.m_onlineView.setImageResource(R.drawable.online_indicator)

            // Only the first entry of onlineTitle is shown. For example, [Destiny2, Destiny1]
            // shows the Destiny2 string. A null or empty list hides the activity text.
            if (friend.onlineTitle != null && (friend.onlineTitle?.size ?: 0) > 0) {
                viewHolder.m_activityView.text = getOnlineTitle(viewHolder.m_activityView.context, friend.onlineTitle?.first())
                viewHolder.m_activityView.visibility = View.VISIBLE
            } else {
                viewHolder.m_activityView.visibility = View.GONE
            }
        } else {
            // Any status other than Online shows the offline indicator and hides the activity
            // text.
            viewHolder.m_onlineView.setImageResource(R.drawable.offline_indicator)
            viewHolder.m_activityView.visibility = View.GONE
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.bungiefriend_list_item
    }

    private fun getOnlineTitle(context: Context, onlineStatusFlags: BnetPresenceOnlineStateFlags?): String? {
        // Used as an expression without else, this when must cover null and every flag value.
        // Adding a value to BnetPresenceOnlineStateFlags therefore stops this from compiling until
        // a branch is added. Both null and None give no text.
        return when (onlineStatusFlags) {
                null -> null
                BnetPresenceOnlineStateFlags.None -> null
                BnetPresenceOnlineStateFlags.Destiny1 -> context.getString(R.string.NEWS_FILTER_destiny)
                BnetPresenceOnlineStateFlags.Destiny2 -> context.getString(R.string.PROFILE_tab_item_destiny)
            }
        }
}
