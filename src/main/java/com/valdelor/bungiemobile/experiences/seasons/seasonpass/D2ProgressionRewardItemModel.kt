/*
 * Wraps one reward of a progression track with its item definition, its quantity data and its
 * optional reward state flags. It reduces those flags to the booleans that the season pass cells
 * read. A null state set counts as visible, unearned, unclaimed and not locked.
 */
package com.valdelor.bungiemobile.experiences.seasons.seasonpass

import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyProgressionRewardItemQuantity
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyProgressionRewardItemSocketOverrideState
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyProgressionRewardItemState

import java.util.EnumSet

class D2ProgressionRewardItemModel(
        val itemHash: Long,
        val rewardItemIndex: Int,
        itemDefinition: BnetDestinyInventoryItemDefinition,
        rewardItemQuantity: BnetDestinyProgressionRewardItemQuantity,
        rewardItemSocketOverrideState: BnetDestinyProgressionRewardItemSocketOverrideState?,
        itemState: EnumSet<BnetDestinyProgressionRewardItemState>?,
        isPrestige: Boolean = false
) {
    val itemDefinition = itemDefinition
    val rewardItemQuantity = rewardItemQuantity
    val rewardItemSocketOverrideState = rewardItemSocketOverrideState
    val isPrestige = isPrestige
    private val quantity = rewardItemQuantity.quantity ?: 1
    val premium = rewardItemQuantity.uiDisplayStyle?.contentEquals("premium") ?: false // string type, with possible value of "premium"
    val prestige = isPrestige

    /**
     * Visible unless the Invisible flag is present.
     */
    private val visible = !(itemState?.contains(BnetDestinyProgressionRewardItemState.Invisible) ?: false)
    val earned = itemState?.contains(BnetDestinyProgressionRewardItemState.Earned) ?: false
    var claimed = itemState?.contains(BnetDestinyProgressionRewardItemState.Claimed) ?: false
    /**
     * Locked only when a state set exists and lacks ClaimAllowed; for example, a set holding just
     * Earned gives locked = true, while a null set gives false.
     */
    val locked = !(itemState?.contains(BnetDestinyProgressionRewardItemState.ClaimAllowed) ?: true)

    /**
     * True only for a visible, earned, unlocked reward that is not yet claimed; claimed is
     * mutable, so setting it to true makes this return false.
     */
    fun canClaim() = visible && earned && !locked && !claimed
}
