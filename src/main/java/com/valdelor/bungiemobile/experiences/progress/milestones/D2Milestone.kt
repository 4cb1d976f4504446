/*
 * Turns one live milestone and its cached definition into display data: a name, a description and
 * icon, one reward item, and the progress of one objective. All the work happens in init, and the
 * setters are private, so the values do not change after construction. The companion factory
 * builds an instance and wraps it in a DetailProgressItemViewModel, filling in character string
 * variables, or returns null. The companion helpers gather quest and challenge objectives and the
 * reward item hashes with duplicates removed. init uses these helpers, and other code can call
 * them too.
 */
package com.valdelor.bungiemobile.experiences.progress.milestones

import android.text.TextUtils

import com.valdelor.bungiemobile.experiences.progress.objectives.D2Objective
import com.valdelor.bungiemobile.experiences.progress.viewmodel.DetailProgressItemViewModel
import com.valdelor.bungiemobile.utilities.D2StringVariablesUtilities
import com.valdelor.bungiemobile.utilities.nullIfEmpty
import com.valdelor.bungienet.platform.codegen.contracts.milestones.BnetDestinyMilestone
import com.valdelor.bungienet.platform.codegen.contracts.milestones.BnetDestinyMilestoneDefinition
import com.valdelor.bungienet.platform.codegen.contracts.quests.BnetDestinyObjectiveProgress
import com.valdelor.bungieui.listitems.items.ItemSize
import com.valdelor.core.data.DefinitionCaches

class D2Milestone(milestoneHash: Long, val destinyMilestone: BnetDestinyMilestone, definitionCaches: DefinitionCaches) {
    /**
     * The definition is looked up once per instance from the cache by milestoneHash. When the live
     * milestone has no hash, the factory passes 0L here.
     */
    val destinyMilestoneDefinition: BnetDestinyMilestoneDefinition = definitionCaches.getMilestoneDefinition(milestoneHash)
    var progressPercent: Float = 0.0f
        private set
    var milestoneName: String? = null
        private set
    var milestoneDescription: String? = null
        private set
    var progressDescription: String? = null
        private set
    var progressStatus: String? = null
        private set
    var milestoneIconPath: String? = null
        private set
    var rewardIconPath: String? = null
        private set

    var rewardItemName: String? = null
        private set

    init {
        // Only the first available quest is used for the name and description. Any other quests
        // are ignored here.
        val destinyQuest = destinyMilestone.availableQuests?.getOrNull(0)

        val questHash = destinyQuest?.status?.questHash

        val destinyQuestDefinitions = destinyMilestoneDefinition.quests

        // The quest branch needs a quest, its hash and the definition's quest map. If the map has
        // no entry for questHash, or that entry has no displayProperties, nothing is set and there
        // is no fallback to the milestone text. The factory then returns null, because
        // milestoneName stays null.
        if (destinyQuest != null && questHash != null && destinyQuestDefinitions != null) {
            //Use quest name and description
            destinyQuestDefinitions[questHash]?.displayProperties?.let { displayProperties ->
                milestoneName = displayProperties.name
                milestoneIconPath = displayProperties.icon
                milestoneDescription = displayProperties.description
            }
        } else {
            //use milestone name and description
            milestoneName = destinyMilestoneDefinition.displayProperties?.name
            milestoneIconPath = destinyMilestoneDefinition.displayProperties?.icon
            milestoneDescription = destinyMilestoneDefinition.displayProperties?.description
        }

        // find the reward hash for this milestone and pull out the icon
        getMilestoneRewards(destinyMilestone, destinyMilestoneDefinition).any { rewardItemHash ->
            definitionCaches.getItemDefinition(rewardItemHash).displayProperties?.let { rewardDisplay ->
                rewardItemName = rewardDisplay.name
                // any stops at the first reward item whose definition has displayProperties. The
                // name and icon therefore come from the same item, and later rewards are never
                // looked at.
                rewardIconPath = rewardDisplay.icon
                return@any true
            }

            // When an item has no display properties, the search moves on to the next reward hash.
            return@any false
        }

        // Get our objective
        val objective = getCurrentObjective(destinyMilestone, definitionCaches)
        if (objective != null) {
            // Grab our progress description and if it's blank then set a space explicitly
            val objectiveDescription = objective.progressDescription
            // A null or blank objective description takes the else branch below.
            if (objectiveDescription != null && objectiveDescription.isNotBlank()) {
                val description = milestoneDescription
                // This avoids showing the same text twice. For example, a milestone description
                // "Complete strikes" and an objective description "complete strikes" match, so
                // progressDescription becomes null.
                if (description != null && description.equals(objectiveDescription, ignoreCase = true)) {
                    progressDescription = null
                } else if (TextUtils.isEmpty(description)) {
                    // No milestone description, so the objective's description takes its place
                    progressDescription = null
                    // The objective's text fills the empty milestone description, so the progress
                    // line is left null.
                    milestoneDescription = objectiveDescription
                } else {
                    progressDescription = objectiveDescription
                }
            } else {
                // A single space is not empty to TextUtils.isEmpty, so progressStatus and
                // progressPercent are still set below.
                progressDescription = " "
            }

            // Set our status and pct
            if (!TextUtils.isEmpty(progressDescription)) {
                // Status and percent are set only when progressDescription is non-empty. In the
                // two null branches above, they keep their defaults of null and 0f, even when the
                // objective has progress.
                progressStatus = objective.progressStatus0of1
                progressPercent = objective.progressPercent
            }
        }
    }

    /**
     * When the definition does not say whether to show the milestone, it is shown.
     */
    val shouldShowMilestone: Boolean
        get() = destinyMilestoneDefinition.showInMilestones ?: true

    companion object {

        @JvmStatic
        fun createDetailProgressItemViewModel(
            milestoneProgress: BnetDestinyMilestone,
            definitionCaches: DefinitionCaches,
            itemSize: ItemSize,
            characterStringVariables: Map<Long, Any?>
        ): DetailProgressItemViewModel? {
            // A missing hash becomes 0L, and that value is then looked up in the definition cache.
            val milestone = D2Milestone(milestoneProgress.milestoneHash ?: 0L, milestoneProgress, definitionCaches)

            // Returns null for milestones with no resolved name, and for those whose definition
            // hides them.
            return if (milestone.milestoneName != null && milestone.shouldShowMilestone) {
                // Each text value falls back in turn: an empty instance value, then the
                // definition's own display field, then "". Only the name and description then have
                // their string variables replaced with characterStringVariables.
                DetailProgressItemViewModel(
                    milestone.destinyMilestone,
                    D2StringVariablesUtilities.getStringWithReplacedValues(
                        milestone.milestoneName?.nullIfEmpty() ?:
                        milestone.destinyMilestoneDefinition.displayProperties?.name ?: "",
                        characterStringVariables
                    ),
                    D2StringVariablesUtilities.getStringWithReplacedValues(
                        milestone.milestoneDescription?.nullIfEmpty() ?:
                        milestone.destinyMilestoneDefinition.displayProperties?.description ?: "",
                        characterStringVariables
                    ),
                    milestone.progressPercent,
                    milestone.progressDescription,
                    milestone.progressStatus,
                    milestone.milestoneIconPath?.nullIfEmpty() ?: milestone.destinyMilestoneDefinition.displayProperties?.icon ?: "",
                    milestone.rewardIconPath,
                    milestone.rewardItemName,
                    itemSize
                )
            } else {
                null
            }
        }

        /** Get the quest objectives for the given milestone. */
        fun getMilestoneQuestObjectives(milestone: BnetDestinyMilestone?): List<BnetDestinyObjectiveProgress> {
            // For a null milestone, or one with no quests, the result is a new empty list.
            val objectives = mutableListOf<BnetDestinyObjectiveProgress>()

            if (milestone != null) {
                // Collects the step objectives of every available quest, keeping quest order and
                // then step order.
                milestone.availableQuests?.forEach { availableQuest ->
                    availableQuest.status?.stepObjectives?.forEach { objective ->
                        objectives.add(objective)
                    }
                }
            }

            return objectives
        }

        /** Get the challenge objectives for the given milestone. */
        fun getMilestoneChallengeObjectives(milestone: BnetDestinyMilestone?): List<BnetDestinyObjectiveProgress> {
            val objectiveList = mutableListOf<BnetDestinyObjectiveProgress>()

            if (milestone != null) {
                // Challenges with a null objective are skipped.
                milestone.activities?.forEach { activity ->
                    activity.challenges?.forEach { challengeActivity ->
                        challengeActivity.objective?.let { objective ->
                            objectiveList.add(objective)
                        }
                    }
                }
            }

            return objectiveList
        }

        /** Get the quest objectives for the given milestone, or its challenge objectives if it has none. */
        fun getMilestoneObjectiveProgressList(milestone: BnetDestinyMilestone?): List<BnetDestinyObjectiveProgress> {
            // Challenge objectives are used only when no quest has any step objective at all. The
            // two lists are never merged.
            return getMilestoneQuestObjectives(milestone).ifEmpty {
                getMilestoneChallengeObjectives(milestone)
            }
        }

        /** Generate a list of all rewards for this milestone */
        fun getMilestoneRewards(milestone: BnetDestinyMilestone?, milestoneDefinition: BnetDestinyMilestoneDefinition): List<Long> {
            val milestoneRewards = mutableListOf<Long>()
            // The set removes duplicates, and the list keeps the order in which hashes were first
            // seen. For example, category rewards [A, B] and quest rewards [B, C] give [A, B, C].
            val uniqueRewards = mutableSetOf<Long>()

            // Each live reward entry is resolved through the definition, first by category hash
            // and then by entry hash. A missing link at any step skips that entry without an
            // error.
            milestone?.rewards?.forEach { milestoneRewardCategory ->
                milestoneRewardCategory.rewardCategoryHash?.let { rewardCategoryHash ->
                    milestoneRewardCategory.entries?.forEach { milestoneRewardEntry ->
                        milestoneRewardEntry.rewardEntryHash?.let { rewardEntryHash ->
                            milestoneDefinition.rewards?.get(rewardCategoryHash)?.rewardEntries?.get(rewardEntryHash)?.items?.forEach { destinyItemQuantity ->
                                destinyItemQuantity.itemHash?.let { itemHash ->
                                    if (!uniqueRewards.contains(itemHash)) {
                                        uniqueRewards.add(itemHash)
                                        milestoneRewards.add(itemHash)
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Quest reward items come after the category rewards. They are found by questItemHash
            // in the definition's quest map, while init looks up the quest name by
            // status.questHash.
            milestone?.availableQuests?.forEach { milestoneQuest ->
                milestoneQuest.questItemHash?.let { questItemHash ->
                    milestoneDefinition.quests?.get(questItemHash)?.let { questDefinition ->
                        questDefinition.questRewards?.items?.forEach { questRewardItem ->
                            questRewardItem.itemHash?.let { itemHash ->
                                if (!uniqueRewards.contains(itemHash)) {
                                    uniqueRewards.add(itemHash)
                                    milestoneRewards.add(itemHash)
                                }
                            }
                        }
                    }
                }
            }

            return milestoneRewards
        }

        private fun getCurrentObjective(milestone: BnetDestinyMilestone?, definitionCaches: DefinitionCaches): D2Objective? {
            // Only the first objective from the quest-or-challenge list decides the progress
            // shown.
            val progress = getMilestoneObjectiveProgressList(milestone).firstOrNull()
            return progress?.objectiveHash?.let { objectiveHash ->
                val objectiveDefinition = definitionCaches.getObjectiveDefinition(objectiveHash)

                D2Objective(progress, objectiveDefinition, null, null)
            }
        }
    }
}
