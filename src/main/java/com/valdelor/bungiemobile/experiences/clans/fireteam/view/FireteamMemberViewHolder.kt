/*
 * Shows one fireteam member card, filled in layers. populateUserInfoCard resets the whole card
 * from a user info card. populateFireteamMember sets the name, mic, leader pip and invite status.
 * populateFireteamCharacter fills the emblem, subclass, rank and commendation values. Invite
 * status is handed to a separate status view holder: animateInvite puts it into progress and
 * completeInvite sets the result. hideRankScoreValues hides the rank and commendation rows until
 * the next populateFireteamCharacter shows them again. hideMic is fixed at construction and
 * applied once in init.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam.view

import android.view.LayoutInflater
import android.view.View

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.databinding.FireteamMemberViewBinding
import com.valdelor.bungiemobile.experiences.clans.fireteam.data.DataFireteamCharacter
import com.valdelor.bungiemobile.experiences.profile.TorrinoNameHelperUtil
import com.valdelor.bungiemobile.utilities.nullIfEmpty
import com.valdelor.bungienet.platform.codegen.contracts.fireteam.BnetFireteamMember
import com.valdelor.bungienet.platform.codegen.contracts.fireteam.BnetFireteamPlatformInviteResult
import com.valdelor.bungienet.platform.codegen.contracts.fireteam.BnetFireteamUserInfoCard
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserInfoCard
import com.valdelor.core.imageloader.ImageRequester

class FireteamMemberViewHolder(
    binding: FireteamMemberViewBinding,
    private val hideMic: Boolean = false,
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        /**
         * This inflates with no parent, so the root gets no layout params from a container.
         * hideMic takes its default of false, so the mic area stays visible.
         */
        fun newInstance(layoutInflater: LayoutInflater): FireteamMemberViewHolder {
            val binding = FireteamMemberViewBinding.inflate(layoutInflater)
            return FireteamMemberViewHolder(binding)
        }
    }

    private val m_backgroundImageView = binding.FIRETEAMMEMBERBackgroundImageView
    private val m_iconImageView = binding.FIRETEAMMEMBERIconImageView
    private val m_subclassIconImageView = binding.FIRETEAMMEMBERSubclassIconImageView
    private val m_guardianRankImageView = binding.FIRETEAMMEMBERGuardianRankIconImageView
    private val m_micLayout = binding.FIRETEAMMEMBERMicLayout

    private val m_playerNameTextView = binding.FIRETEAMMEMBERPlayerNameTextView
    private val m_playerMicStatusTextView = binding.FIRETEAMMEMBERMicStatusTextView
    private val m_classTextView = binding.FIRETEAMMEMBERClassTextView
    private val m_commendationsTextView = binding.FIRETEAMMEMBERCommendationsTextView
    private val m_guardianRankTextView = binding.FIRETEAMMEMBERGuardianRankTextView

    private val m_micIconView = binding.FIRETEAMMEMBERMicImageView
    private val m_leaderPipView = binding.FIRETEAMMEMBERLeaderPipView

    private val m_commendationsLayout = binding.FIRETEAMMEMBERCommendationLayout
    private val m_guardianRankLayout = binding.FIRETEAMMEMBERGrLayout

    /**
     * All invite states for this card go through this one holder, which wraps the status view from
     * the same binding.
     */
    private val m_inviteStatusViewHolder = FireteamMembersViewInviteStatusViewHolder(binding.FIRETEAMMEMBERStatusView)
    private val m_emptyView: View = binding.FIRETEAMMEMBEREmptyView
    private val m_memberContainer: View = binding.FIRETEAMMEMBERMemberContainer

    /**
     * When hideMic is set, the mic area is made INVISIBLE, so it keeps its space in the card.
     */
    init {
        if (hideMic) {
            m_micLayout.isInvisible = true
        } else {
            m_micLayout.isVisible = true
        }
    }

    fun populateUserInfoCard(card: BnetUserInfoCard?) {
        m_emptyView.isVisible = false
        m_memberContainer.isVisible = true
        // For a fireteam card, its fireteam name wins, then its displayName. Any other card uses
        // the global Torrino name, then displayName. A null card leaves the name null.
        var displayName = card?.torrinoGlobalDisplayName ?: card?.displayName
        // Display the Fireteam-specific name if it exists
        (card as? BnetFireteamUserInfoCard)?.let { fireteamCard -> displayName = fireteamCard.fireteamDisplayName ?: fireteamCard.displayName }
        m_playerNameTextView.text = displayName
        // Default to no mic
        m_micIconView.alpha = 0.3f
        m_micIconView.setImageResource(R.drawable.fireteam_icons_no_mic)
        m_playerMicStatusTextView.text = m_memberContainer.resources.getString(R.string.FIRETEAM_PLAYER_NO_MIC)
        m_leaderPipView.isVisible = false
        // From here on, the code clears anything a recycled card might still show from a previous
        // member. Images are emptied and text is set to "-" until populateFireteamCharacter runs.
        m_inviteStatusViewHolder.updateForInvite(BnetFireteamPlatformInviteResult.None)
        m_backgroundImageView.setImageDrawable(null)
        m_iconImageView.setImageDrawable(null)
        m_subclassIconImageView.setImageDrawable(null)
        m_guardianRankImageView.setImageDrawable(null)
        m_classTextView.text = "-"
        m_commendationsTextView.text = "-"
        m_guardianRankTextView.text = "-"
    }

    fun populateFireteamMember(member: BnetFireteamMember?, isLeader: Boolean) {
        // A null member shows the empty view in place of the container. The mic and invite lines
        // below still run, falling back to no mic and None.
        m_emptyView.isVisible = member == null
        m_memberContainer.isVisible = member != null
        member?.let {
            // The name is left untouched for a null member, since the container is hidden then.
            m_playerNameTextView.text = TorrinoNameHelperUtil.torrinoNameFromBnetFireteamMember(m_playerNameTextView.context, it)
        }
        // A null member or a null hasMicrophone both count as no mic.
        val hasMic = member?.hasMicrophone ?: false
        val micIconResId = if (hasMic) R.drawable.fireteams_microphone_on else R.drawable.fireteams_microphone_off
        val micStatusText = if (hasMic) m_memberContainer.resources.getString(R.string.FIRETEAM_PLAYER_MIC) else m_memberContainer.resources.getString(R.string.FIRETEAM_PLAYER_NO_MIC)

        m_micIconView.setImageResource(micIconResId)
        m_playerMicStatusTextView.text = micStatusText
        m_leaderPipView.isVisible = isLeader

        m_inviteStatusViewHolder.updateForInvite(member?.lastPlatformInviteAttemptResult ?: BnetFireteamPlatformInviteResult.None)
    }

    fun populateFireteamCharacter(
        fireteamCharacter: DataFireteamCharacter,
        imageRequester: ImageRequester
    ) {
        //Emblem icon takes priority over subclass icon.
        val iconPath = fireteamCharacter.emblemIconPath?.nullIfEmpty() ?: fireteamCharacter.subclassIconPath
        // Only this icon is loaded through the given imageRequester; the other loadImage calls use
        // an overload without it. With an empty emblemIconPath, nullIfEmpty turns it into null and
        // the subclass path is used instead.
        m_iconImageView.loadImage(imageRequester, iconPath)
        m_subclassIconImageView.loadImage(fireteamCharacter.subclassIconPath)
        m_guardianRankImageView.loadImage(fireteamCharacter.guardianRankIconPath)

        // An empty emblem background path becomes null before it reaches loadImage.
        val backgroundPath = fireteamCharacter.emblemBackgroundPath?.nullIfEmpty()
        m_backgroundImageView.loadImage(backgroundPath)

        m_classTextView.text = fireteamCharacter.lightClassName
        m_commendationsTextView.text = fireteamCharacter.socialCommendationScoreString
        m_guardianRankTextView.text = fireteamCharacter.guardianRankTitle

        // This shows again the rows that an earlier hideRankScoreValues call may have hidden on
        // this recycled holder.
        m_guardianRankLayout.isVisible = true
        m_commendationsLayout.isVisible = true
    }

    /**
     * This stays in effect until populateFireteamCharacter is next called on this holder.
     */
    fun hideRankScoreValues() {
        m_guardianRankLayout.isVisible = false
        m_commendationsLayout.isVisible = false
    }

    fun animateInvite() {
        m_inviteStatusViewHolder.showProgress()
    }

    /**
     * Call this after animateInvite to replace the progress state with the final result. Passing
     * None gives the same status that populateUserInfoCard sets.
     */
    fun completeInvite(inviteResult: BnetFireteamPlatformInviteResult) {
        m_inviteStatusViewHolder.updateForInvite(inviteResult)
    }
}
