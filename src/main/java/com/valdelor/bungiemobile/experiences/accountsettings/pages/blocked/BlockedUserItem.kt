/*
 * Binds one ignored player to a blocked_user_list_item row, showing the player's name and, when
 * known, the date they were blocked. The adapter's generic bind call is narrowed to this item's
 * own ViewHolder, which createViewHolder produces.
 */
package com.valdelor.bungiemobile.experiences.accountsettings.pages.blocked

import android.view.View
import android.widget.TextView

import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.experiences.profile.TorrinoNameHelperUtil
import com.valdelor.bungienet.platform.codegen.contracts.ignores.BnetIgnoredPlayer
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.bindView

import org.joda.time.format.DateTimeFormat

/**
 * Used for displaying blocked users
 */
class BlockedUserItem(private val player: BnetIgnoredPlayer) : AdapterChildItem<BnetIgnoredPlayer, ItemViewHolder>(player) {
    inner class ViewHolder(view: View) : ItemViewHolder(view) {
        val m_nameView: TextView by bindView(R.id.BLOCKED_name)
        val m_blockedOnView: TextView by bindView(R.id.BLOCKED_date)
    }

    /**
     * The cast holds only for holders made by createViewHolder. Any other ItemViewHolder subtype
     * would throw ClassCastException.
     */
    override fun onBindView(holder: ItemViewHolder) = onBindView(holder as ViewHolder)
    override fun createViewHolder(view: View) = ViewHolder(view)

    fun onBindView(viewHolder: ViewHolder) {
        viewHolder.m_nameView.text = TorrinoNameHelperUtil.torrinoNameFromBnetIgnoredPlayer(
            viewHolder.m_nameView.context,
            player,
        )

        // Visibility is set in both branches, so a holder bound earlier to a dated player never
        // keeps a stale date.
        if (player.dateBlocked != null) {
            // shortDate uses the default locale's short date style.
            val formatter = DateTimeFormat.shortDate()
            viewHolder.m_blockedOnView.text = player.dateBlocked?.toString(formatter)
            viewHolder.m_blockedOnView.visibility = View.VISIBLE
        } else {
            // GONE rather than INVISIBLE, so the row takes up no space for the missing date.
            viewHolder.m_blockedOnView.visibility = View.GONE
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.blocked_user_list_item
    }
}
