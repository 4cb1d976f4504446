/*
 * Shows or hides an explanatory row in a fireteam list, choosing its title from the viewer's role
 * and whether there is room. populate shows the row, then either sets a title or hides the row
 * again; updatePostClose hides it outright.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.databinding.FireteamExplanationViewBinding
import com.valdelor.bungiemobile.experiences.clans.fireteam.model.ClanFireteamFragmentData

class FireteamExplanationViewHolder : RecyclerView.ViewHolder {
    private val m_imageView: ImageView
    private val m_titleView: TextView

    constructor(binding: FireteamExplanationViewBinding) : super(binding.root) {
        m_imageView = binding.FIRETEAMEXPLANATIONIconView
        m_titleView = binding.FIRETEAMEXPLANATIONTitleView
    }

    fun updatePostClose() {
        itemView.visibility = View.GONE
    }

    fun populate(data: ClanFireteamFragmentData?, hasRoom: Boolean) {
        // Visibility is reset first because a recycled holder may still be hidden by
        // updatePostClose or by an earlier call.
        itemView.visibility = View.VISIBLE
        // Owner is checked before member, so data with both flags shows the owner text. Null data
        // skips both checks and depends on hasRoom alone.
        if (data != null && data.isOwner) {
            m_titleView.setText(R.string.FIRETEAM_EXPLANATION_VIEW_owner_text)
        } else if (data != null && data.isMember) {
            m_titleView.setText(R.string.FIRETEAM_EXPLANATION_VIEW_member_text_no_clan)
        } else if (!hasRoom) {
            m_titleView.setText(R.string.FIRETEAM_EXPLANATION_VIEW_no_room)
        } else {
            itemView.visibility = View.GONE
        }
    }

    companion object
}
