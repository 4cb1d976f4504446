/*
 * Summarizes a friends list in a single child item. The constructor counts all friends and online
 * friends once and builds a comma-separated string of up to 20 online display names. Binding shows
 * either the online count with those names, or the total count with a prompt, and shows a pending
 * row only for a positive pending count. The one click listener is attached to the main row, the
 * manage button and the pending row.
 */
package com.valdelor.bungiemobile.experiences.friends.bungiefriends

import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.valdelor.bungiemobile.R
import com.valdelor.bungienet.platform.codegen.contracts.friends.BnetTorrinoFriend
import com.valdelor.bungienet.platform.codegen.contracts.friends.BnetPresenceStatus
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.bindView

class TorrinoFriendsSummaryDirectorItem(private val friends: List<BnetTorrinoFriend?>, private val numPendingFriends: Int?, private val clickListener: View.OnClickListener?) : AdapterChildItem<List<BnetTorrinoFriend?>, ItemViewHolder>(friends) {
    /**
     * These three fields are set only in init and never change afterwards, so a changed list needs
     * a new item.
     */
    private var onlineFriendsString = ""
    private var onlineCount: Int = 0
    private var totalCount = 0

    init {
        // Figure out how many friends are online, produce a string list of friends that are online
        for (friend in friends) {
            // The !! throws NullPointerException at construction if any list element is null.
            if (BnetPresenceStatus.Online == friend!!.onlineStatus) {
                ++onlineCount
                // Limit the list to 20 names
                if (onlineCount <= 20) {
                    // The first name gets no separator; later ones are prefixed, so online friends
                    // A and B give "A, B".
                    onlineFriendsString += if (onlineFriendsString.isEmpty()) {
                        friend.torrinoGlobalDisplayName
                    } else {
                        ", " + friend.torrinoGlobalDisplayName
                    }

                    // Runs on the 20th online friend, so ", ..." is appended whenever at least 20
                    // are online; with 25 online only 20 names appear, but onlineCount still
                    // reaches 25.
                    if (onlineCount == 20) {
                        onlineFriendsString += ", ..."
                    }
                }
            }
            // Counts every friend, online or not.
            ++totalCount
        }
    }

    override fun onBindView(holder: ItemViewHolder) = onBindView(holder as ViewHolder)

    override fun createViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    fun onBindView(viewHolder: ViewHolder) {
        val context = viewHolder.m_mainTextView.context

        // With 3 of 10 friends online the header formats FRIENDS_num_online with 3; with none
        // online it formats FRIENDS_num_friends with 10.
        if (onlineCount > 0) {
            viewHolder.m_mainTextView.text = context.getString(R.string.FRIENDS_num_online, onlineCount)
            viewHolder.m_friendListTextView.text = onlineFriendsString
        } else {
            viewHolder.m_mainTextView.text = context.getString(R.string.FRIENDS_num_friends, totalCount)
            viewHolder.m_friendListTextView.text = context.getString(R.string.FRIENDS_view_your_list)
        }

        // A null or zero pending count sets the row to GONE, so it takes no space.
        if (numPendingFriends != null && numPendingFriends > 0) {
            viewHolder.m_pendingView.visibility = View.VISIBLE
            viewHolder.m_pendingView.setOnClickListener(clickListener)
            viewHolder.m_pendingTextView.text = viewHolder.m_friendListTextView.context.getString(R.string.FRIENDS_num_pending, numPendingFriends)
        } else {
            viewHolder.m_pendingView.visibility = View.GONE
        }

        // The same listener handles all three views; it receives the clicked View, which is how
        // one can be told from another.
        viewHolder.m_mainView.setOnClickListener(clickListener)
        viewHolder.m_manageButton.setOnClickListener(clickListener)
    }

    override fun getLayoutId(): Int {
        return R.layout.bungiefriends_summary_item
    }

    override fun colSpan(): Float {
        return 1.0f
    }

    companion object

    inner class ViewHolder(view: View) : ItemViewHolder(view) {
        val m_mainTextView: TextView      by bindView(R.id.bungiefriends_online)
        val m_manageButton: Button        by bindView(R.id.bungiefriends_manage_button)
        val m_friendListTextView: TextView by bindView(R.id.bungiefriends_friendslist)
        val m_pendingTextView: TextView   by bindView(R.id.bungiefriends_pending_text)
        val m_mainView: ConstraintLayout  by bindView(R.id.bungiefriends_friends_summary)
        val m_pendingView: ConstraintLayout by bindView(R.id.bungiefriends_summary_pending)
    }
}
