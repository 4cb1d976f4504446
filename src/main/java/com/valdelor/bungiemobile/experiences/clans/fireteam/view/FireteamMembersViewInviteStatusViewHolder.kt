/*
 * Shows the outcome of a fireteam invite as a tinted status icon, or a progress spinner while the
 * invite is pending. showProgress makes the row visible with its spinner. updateForInvite then
 * replaces the spinner with the icon for the result, or hides the whole row when there is no icon.
 * Both calls start from reset, so each call fully replaces the previous state.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam.view

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.databinding.FireteamMemberInviteStatusViewBinding
import com.valdelor.bungienet.platform.codegen.contracts.fireteam.BnetFireteamPlatformInviteResult

class FireteamMembersViewInviteStatusViewHolder(binding: FireteamMemberInviteStatusViewBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object

    private val m_statusIconView: ImageView = binding.FIRETEAMMEMBERINVITESTATUSImageView
    private val m_progressbar: ProgressBar = binding.FIRETEAMMEMBERINVITESTATUSProgressBar
    /**
     * Decides whether showProgress shows the spinner; the row itself is shown either way.
     */
    private var m_showProgressBar = true

    /**
     * Hides the icon, the spinner and the whole row, so callers only turn on what they need.
     */
    private fun reset() {
        m_statusIconView.visibility = View.GONE
        m_progressbar.visibility = View.GONE


        itemView.visibility = View.GONE
    }

    fun updateForInvite(inviteResult: BnetFireteamPlatformInviteResult) {
        reset()

        // Hide the whole view and progress bar for Unknown and None
        val (icon, color) = when(inviteResult) {
            BnetFireteamPlatformInviteResult.ServiceError ->
                Pair(R.drawable.ic_fireteam_invite_error, R.color.invite_status_failure)
            BnetFireteamPlatformInviteResult.Throttled ->
                Pair(R.drawable.fireteam_icons_invite_throttled, R.color.invite_status_throttled)
            BnetFireteamPlatformInviteResult.AlreadyInFireteam, BnetFireteamPlatformInviteResult.Success ->
                Pair(R.drawable.ic_check_mark, R.color.invite_status_success)
            // Unknown and None have no icon, so the row stays hidden and this colour is never
            // applied.
            BnetFireteamPlatformInviteResult.Unknown, BnetFireteamPlatformInviteResult.None -> Pair(null, R.color.destinyLightBackground)
        }

        // The row's visibility follows the icon's; for example, Throttled shows the row with the
        // throttled icon tinted.
        val visibility = if (icon == null) View.GONE else View.VISIBLE
        m_statusIconView.visibility = visibility
        itemView.visibility = visibility

        if (icon != null) {
            m_statusIconView.setImageResource(icon)

            val colorInt = ContextCompat.getColor(itemView.context, color)
            ImageViewCompat.setImageTintList(m_statusIconView, ColorStateList.valueOf(colorInt))
        }
    }

    fun showProgress() {
        reset()
        itemView.visibility = View.VISIBLE
        if (m_showProgressBar) {
            m_progressbar.visibility = View.VISIBLE
        } else {
            m_progressbar.visibility = View.GONE
        }
    }
}
