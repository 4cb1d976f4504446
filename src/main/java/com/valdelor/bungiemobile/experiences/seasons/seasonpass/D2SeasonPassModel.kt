/*
 * Builds a view model for one season pass from its definition, a character's progression component
 * and cached definitions. The companion's create looks up the pass definition and wraps its reward
 * and prestige progressions in D2ProgressionModel. It then walks the reward track's item list and
 * groups the visible rewards by zero-based step in rewardsByStep. The init block derives the
 * displayed rank and its fraction from both progressions, so create must supply both before any
 * rank field is read. The query methods scan rewardsByStep, or read the reward progression
 * directly, to report claimable rewards and whether the prestige seal is earned.
 */
package com.valdelor.bungiemobile.experiences.seasons.seasonpass

import android.util.LongSparseArray
import android.util.SparseArray

import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition
import com.valdelor.bungienet.platform.codegen.contracts.seasons.BnetDestinySeasonPassDefinition
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyProgressionRewardItemState
import com.valdelor.core.data.DefinitionCaches
import com.valdelor.core.data.defined.BnetDestinyCharacterProgressionComponentDefined

/**
 * Rank values are computed once, at construction. rewardsByStep is a mutable SparseArray keyed by
 * zero-based step, so every holder of an instance sees the same lists.
 */
data class D2SeasonPassModel(
    val seasonPassHash: Long,
    val seasonPassDefinition: BnetDestinySeasonPassDefinition,
    val rewardProgressionModel: D2ProgressionModel,
    private val prestigeProgressionModel: D2ProgressionModel,
    val rewardsByStep: SparseArray<MutableList<D2ProgressionRewardItemModel>>,
    private val isCurrentSeason: Boolean,
    val isOwned: Boolean
) {
    /**
     * These vals have no initializers, so the init block below must assign each of them on both of
     * its branches.
     */
    val rankValue: Int
    val rankProgress: Int
    val rankCompletion: Int
    val rankPercent: Float

    companion object {
        /**
         * Use this rather than the constructor, because it fills rewardsByStep in the shape the
         * query methods expect. A null characterProgression still yields a model: both
         * progressions are null, and the reward lists are built from the definition alone, with
         * null item states.
         */
        fun create(
            seasonPassHash: Long,
            characterProgression: BnetDestinyCharacterProgressionComponentDefined?,
            isCurrentSeason: Boolean,
            isOwned: Boolean,
            definitionCaches: DefinitionCaches
        ): D2SeasonPassModel {
            val seasonPassDefinition = definitionCaches.getSeasonPassDefinition(seasonPassHash)

            // A missing progression hash falls back to 0L, which is still looked up in the caches
            // as an ordinary key.
            val rewardProgressionModel = createProgressionModel(
                seasonPassDefinition.rewardProgressionHash ?: 0L,
                characterProgression,
                definitionCaches
            )

            val prestigeProgressionModel = createProgressionModel(
                seasonPassDefinition.prestigeProgressionHash ?: 0L,
                characterProgression,
                definitionCaches
            )

            val itemsByHash = LongSparseArray<BnetDestinyInventoryItemDefinition>()
            val rewardsByStep = SparseArray<MutableList<D2ProgressionRewardItemModel>>()

            rewardProgressionModel.progressionDefinition.rewardItems?.let { rewardItems ->
                val rewardItemStatesSize = rewardProgressionModel.progression?.getRewardItemStates()?.size ?: 0

                // Reward states are matched to definition items by position, so index i of
                // rewardItems pairs with index i of the progression's state lists.
                rewardItems.forEachIndexed { index, rewardItemQuantity ->
                    rewardItemQuantity.itemHash?.let { itemHash ->
                        val definition = definitionCaches.getItemDefinition(itemHash)
                        itemsByHash.put(itemHash, definition)

                        // Both state lookups only read at indexes below rewardItemStatesSize.
                        // Beyond that size, or with no progression, the state is null.
                        val rewardItemOverrideState = if (index < rewardItemStatesSize) {
                            rewardProgressionModel.progression?.getRewardItemSocketOverrideStates()?.get(index)
                        } else {
                            null
                        }

                        val rewardItemState = if (index < rewardItemStatesSize) {
                            rewardProgressionModel.progression?.getRewardItemStates()?.get(index)
                        } else {
                            null
                        }

                        // A null state counts as visible, so items without progression data are
                        // still listed.
                        val isInvisible = rewardItemState?.contains(BnetDestinyProgressionRewardItemState.Invisible) ?: false
                        if (!isInvisible) {
                            // Only add the reward item if the level is > 0...
                            if (rewardItemQuantity.rewardedAtProgressionLevel?.let { it > 0 } == true) {

                                // API supplied index starts on 1
                                val rewardedStep = rewardItemQuantity.rewardedAtProgressionLevel!! - 1
                                // rewardedAtProgressionLevel 1 maps to step 0 and level 10 to step
                                // 9. The list for a step is created on first use and put back, so
                                // later items at the same step append to the same list.
                                val rewardsList = rewardsByStep[rewardedStep] ?: mutableListOf()

                                val step = rewardProgressionModel.progressionDefinition.steps?.get(rewardedStep)
                                // A step whose progressTotal is above 100000 marks its rewards
                                // with isPrestige. A missing step or total counts as 0, so those
                                // rewards are not marked.
                                val isChallengingRecipe = (step?.progressTotal ?: 0) > 100000

                                rewardsByStep.put(rewardedStep, rewardsList)

                                val rewardItemModel = D2ProgressionRewardItemModel(
                                    itemHash = itemHash,
                                    rewardItemIndex = index,
                                    itemDefinition = definition,
                                    rewardItemQuantity = rewardItemQuantity,
                                    rewardItemSocketOverrideState = rewardItemOverrideState,
                                    itemState = rewardItemState,
                                    isPrestige = isChallengingRecipe
                                )

                                // Add to the list but only if we don't already have an item of this type
                                // Eg only want to show 1 reward item for each free / premium slot on each step
                                if (rewardsList.size == 0 || rewardItemModel.premium != rewardsList[0].premium) {
                                    // Only the first entry is compared, so an item is added when
                                    // the list is empty or its premium flag differs from the first
                                    // entry's.
                                    rewardsList.add(rewardItemModel)
                                }

                                // Put the premium items before the free items
                                rewardsList.sortWith(Comparator { rewardItem1, rewardItem2 ->
                                    if (rewardItem1.premium != rewardItem2.premium) {
                                        // Premium compares as -1 so it sorts first. Equal flags
                                        // return 0, and because the sort is stable, items with the
                                        // same flag keep their insertion order.
                                        if (rewardItem1.premium) {
                                            return@Comparator -1
                                        } else {
                                            return@Comparator 1
                                        }
                                    }
                                    return@Comparator 0
                                })
                            }
                        }
                    }
                }
            }

            // The init block runs inside this constructor call, so the rank fields are computed
            // here.
            return D2SeasonPassModel(seasonPassHash, seasonPassDefinition, rewardProgressionModel, prestigeProgressionModel, rewardsByStep, isCurrentSeason, isOwned)
        }

        fun createProgressionModel(progressionHash: Long, characterProgression: BnetDestinyCharacterProgressionComponentDefined?, definitionCaches: DefinitionCaches): D2ProgressionModel {
            // The progression is read from the character's per-hash map and may be null, while the
            // definition is always requested from the caches.
            val progression = characterProgression?.m_data?.progressions?.get(progressionHash)
            val progressionDefinition = definitionCaches.getProgressionDefinition(progressionHash)
            return D2ProgressionModel(progressionHash, progression, progressionDefinition)
        }
    }

    init {
        // A missing step list counts as 100 steps, and a missing progression counts as step index
        // 0 and level 1. Without data, the first branch is taken and the rank is 1 with zero
        // progress.
        val rewardsSteps = rewardProgressionModel.progressionDefinition.steps?.size ?: 100
        val rewardProgressionStepIndex = rewardProgressionModel.progression?.getStepIndex() ?: 0
        val rewardProgressionLevel = rewardProgressionModel.progression?.getLevel() ?: 1

        // Example: with 100 steps, a step index of 100, reward level 100 and prestige level 5, the
        // else branch runs and gives rankValue 105, with progress read from the prestige track.
        if (rewardProgressionStepIndex < rewardsSteps) {
            // Season pass rank progress as long as the rewards track still has levels left, this is the same as the level
            rankValue = rewardProgressionLevel
            rankProgress = rewardProgressionModel.progression?.getProgressToNextLevel() ?: 0
            rankCompletion = rewardProgressionModel.progression?.getNextLevelAt() ?: 0
        } else {
            // Or after they've hit the rewards limit, then the rank is the rewards level + prestige levels
            val prestigeLevel = prestigeProgressionModel.progression?.getLevel() ?: 0
            rankValue = rewardProgressionLevel + prestigeLevel
            rankProgress = prestigeProgressionModel.progression?.getProgressToNextLevel() ?: 0
            rankCompletion = prestigeProgressionModel.progression?.getNextLevelAt() ?: 0
        }

        // Both parts must be positive, which keeps the division away from zero; for example, 3000
        // of 12000 gives 0.25.
        rankPercent = if (rankProgress > 0 && rankCompletion > 0) {
            rankProgress.toFloat() / rankCompletion.toFloat()
        } else {
            0f
        }
    }

    /**
     * Returns at the first step that holds a claimable item; unclaimedRewardCount gives the full
     * tally over the same lists.
     */
    fun hasUnclaimedReward(): Boolean {
        for (i in 0 until rewardsByStep.size()) {
            if (rewardsByStep.valueAt(i).any { it.canClaim() }) {
                return true
            }
        }
        return false
    }

    fun hasPrestigeSealEarned(): Boolean {
        // A null nextLevelAt, including the case with no reward progression, selects the fallback
        // scan over the step lists.
        val rewardLevelAt = rewardProgressionModel.progression?.getNextLevelAt()
        // With data, a threshold above 100000 or a level equal to the level cap returns true, and
        // the reward lists are not consulted at all.
        return when {
            // progression data available: check the level threshold or the level cap
            rewardLevelAt != null -> (rewardLevelAt > 100000) || (rewardProgressionModel.progression?.getLevel() == rewardProgressionModel.progression?.getLevelCap())

            // otherwise look for an earned prestige reward
            else -> {
                // The fallback relies on the isPrestige flag that create sets from each step's
                // progressTotal.
                for (i in 0 until rewardsByStep.size()) {
                    if (rewardsByStep.valueAt(i).any { it.isPrestige && it.earned }) {
                        return true
                    }
                }

                false
            }
        }
    }

    fun unclaimedRewardCount(): Int {
        var unclaimedRewardCount = 0
        // Each stored step adds its count of claimable items; with no steps the result is 0.
        for (i in 0 until rewardsByStep.size()) {
            val rewardsAtStep = rewardsByStep.valueAt(i)
            unclaimedRewardCount += rewardsAtStep.count { it.canClaim() }
        }
        return unclaimedRewardCount
    }
}
