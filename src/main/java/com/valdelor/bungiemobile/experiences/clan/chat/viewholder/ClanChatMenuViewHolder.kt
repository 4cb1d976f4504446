/*
 * Binds the clan chat menu row. The progression and roster buttons forward clicks to callbacks the
 * owner assigns, the progression badge counts earned weekly clan reward entries, and the rank text
 * and bar show clan level progress. populateMilestone and populateClan are independent, can be
 * called in any order, and each overwrites only its own views. Because the callbacks are read at
 * click time, they may be assigned after construction.
 */
package com.valdelor.bungiemobile.experiences.clan.chat.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.valdelor.bungiemobile.databinding.ClanChatMenuViewBinding
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyMilestoneRewardCategoryUtilities
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyMilestoneRewardCategoryUtilities.RewardEntryType
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyMilestoneUtilities
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyMilestoneUtilities.RewardCategoryType
import com.valdelor.bungiemobile.utilities.bnetdata.BnetGroupV2ClanInfoAndInvestmentUtilities
import com.valdelor.bungiemobile.utilities.bnetdata.BnetGroupV2ClanInfoAndInvestmentUtilities.ProgressionType
import com.valdelor.bungiemobile.utilities.bnetdata.extensions.group.isOnProbation
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupResponse
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupV2ClanInfoAndInvestment
import com.valdelor.bungienet.platform.codegen.contracts.milestones.BnetDestinyMilestone

class ClanChatMenuViewHolder(binding: ClanChatMenuViewBinding) : RecyclerView.ViewHolder(binding.root) {
    var onFireteamsSelected: (() -> Unit)? = null
    var onProgressionSelected: (() -> Unit)? = null
    var onRosterSelected: (() -> Unit)? = null

    private val m_progressionButton = binding.CLANCHATMENUProgressionButton
    private val m_rosterButton = binding.CLANCHATMENURosterButton
    private val m_progressionBadgeView = binding.CLANCHATMENUProgressionBadgeView
    private val m_progressionBar = binding.CLANCHATMENUProgressionProgressBar
    private val m_progressRankTextView = binding.CLANCHATMENUProgressionProgressRankText

    init {
        // A click is a no-op while the matching callback is null.
        m_progressionButton.setOnClickListener { onProgressionSelected?.invoke() }
        m_rosterButton.setOnClickListener { onRosterSelected?.invoke() }
    }

    fun populateMilestone(item: BnetDestinyMilestone?) {
        val categoryType = BnetDestinyMilestoneUtilities.getRewardCategoryType(item, RewardCategoryType.Clan)
        // The count ranges from 0 to 4, one for each of the Crucible, Trials, Nightfall and Raid
        // entries. Two earned entries show "2", and zero passes null rather than "0".
        var badgeCount = 0

        if (BnetDestinyMilestoneRewardCategoryUtilities.isRewardEntryEarned(categoryType, RewardEntryType.ClanCrucible)) {
            ++badgeCount
        }

        if (BnetDestinyMilestoneRewardCategoryUtilities.isRewardEntryEarned(categoryType, RewardEntryType.ClanTrials)) {
            ++badgeCount
        }

        if (BnetDestinyMilestoneRewardCategoryUtilities.isRewardEntryEarned(categoryType, RewardEntryType.ClanNightfall)) {
            ++badgeCount
        }

        if (BnetDestinyMilestoneRewardCategoryUtilities.isRewardEntryEarned(categoryType, RewardEntryType.ClanRaid)) {
            ++badgeCount
        }

        m_progressionBadgeView.setBadgeText(if (badgeCount > 0) badgeCount.toString() else null)
    }

    fun populateClan(item: BnetGroupResponse?) {
        populateClanInfo(item?.detail?.clanInfo)
        // Without a clan response the progression button stays hidden
        m_progressionButton.visibility = if (item?.isOnProbation() != false) View.GONE else View.VISIBLE
    }

    private fun populateClanInfo(clanInfo: BnetGroupV2ClanInfoAndInvestment?) {
        // With no level progression, the rank shows 0 and the bar gets 0 of 0. When a progression
        // exists but lacks a level, the rank falls back to 1.
        var level = 0
        var progressToNextLevel = 0
        var nextLevelAt = 0

        val progression = BnetGroupV2ClanInfoAndInvestmentUtilities.getProgression(clanInfo, ProgressionType.Level)
        if (progression != null) {
            level = progression.getLevel() ?: 1
            progressToNextLevel = progression.getProgressToNextLevel() ?: 0
            nextLevelAt = progression.getNextLevelAt() ?: 0
        }

        m_progressRankTextView.text = level.toString()
        // The bar receives the raw progress and threshold, such as 300 of 1000, rather than a
        // precomputed fraction.
        m_progressionBar.setProgress(progressToNextLevel, nextLevelAt)
    }

    companion object
}
