/*
 * Builds the list-row model for one record from its definition and its per-character component.
 * The init block reads the component state flags and the flair text, then wraps both objective
 * lists in D2Objective and averages their progress. Every value is fixed there, so the
 * UiDetailedItem overrides below only read these fields to produce the title, subtitle, colours
 * and the icon, flair and detail coins. Data carries the definition, objective definitions and
 * component to the base class, and the overrides cast `data` back to Data to reach the definition.
 */
package com.valdelor.bungiemobile.experiences.records.viewmodels

import android.content.Context
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.experiences.progress.objectives.D2Objective
import com.valdelor.bungiemobile.experiences.records.coins.CompletableProgressRewardsDetailCoin
import com.valdelor.bungiemobile.utilities.D2StringVariablesUtilities
import com.valdelor.bungiemobile.utilities.nullIfEmpty
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyColorDefinitionUtilities
import com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyObjectiveDefinition
import com.valdelor.bungienet.platform.codegen.contracts.misc.BnetDestinyColor
import com.valdelor.bungienet.platform.codegen.contracts.records.BnetDestinyRecordComponent
import com.valdelor.bungienet.platform.codegen.contracts.records.BnetDestinyRecordDefinition
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyRecordState
import com.valdelor.bungienet.platform.coresettings.CoreSettings
import com.valdelor.bungieui.listitems.items.ItemSize
import com.valdelor.bungieui.listitems.items.detaileditem.UiDetailedItem
import com.valdelor.bungieui.listitems.slots.detail.DetailCoin
import com.valdelor.bungieui.listitems.slots.flair.FlairCoin
import com.valdelor.bungieui.listitems.slots.flair.FlairTextCoin
import com.valdelor.bungieui.listitems.slots.icon.IconCoin
import com.valdelor.bungieui.listitems.slots.icon.IconImageCoin

/**
 * View model for display of a single record.
 */
class RecordViewModel(
    recordComponent: BnetDestinyRecordComponent,
    recordDefinition: BnetDestinyRecordDefinition,
    private val stringVariableMap: Map<Long, Any?>?,
    private val objectiveDefinitions: Map<Long, BnetDestinyObjectiveDefinition?>?,
    private val isChallenge: Boolean? = false,
    private val rewardsIcons: List<String>?,
    context: Context,
    private val obscuredTitle: String = context.getString(R.string.COMET_TRIUMPHS_obscured_data_title),
    private val obscuredSubtitle: String = context.getString(R.string.COMET_TRIUMPHS_obscured_data_description),
    private val hasObscuredParent: Boolean = false,
    private val alternateIcon: String? = null,
    private val alternateProgressDescription: String? = null,
    private val redeemedColorOverride: BnetDestinyColor? = null,
    private val fallbackDisplayProperties: BnetDestinyDisplayPropertiesDefinition? = null
) : UiDetailedItem.ViewModel(
    Data(recordDefinition, objectiveDefinitions, recordComponent),
    IconImageCoin::class.java,
    FlairTextCoin::class.java,
    CompletableProgressRewardsDetailCoin::class.java
) {
    private val isVisible: Boolean
    /**
     * True when the component state has Obscured; this hides the real name, subtitle, icon and
     * objectives, and halves the alpha.
     */
    val isObscured: Boolean
    val isComplete: Boolean
    val isRedeemed: Boolean
    private val flairText: String
    private val objectives: MutableList<D2Objective>
    private val intervalObjectives: MutableList<D2Objective>
    /**
     * Mean of all kept objectives, where a complete objective counts as 1.0; it is 0 when there
     * are none.
     */
    val progressPercent: Float
    private val multipleObjectivesDescription: String?
    private val multipleObjectivesStatus: String?
    private val multipleObjectivesComplete: Boolean

    /**
     * Payload handed to the base ViewModel; getTitle and getSubtitle cast `data` back to this type
     * to read `definition`.
     */
    data class Data(
        val definition: BnetDestinyRecordDefinition,
        private val objectiveDefinitions: Map<Long, BnetDestinyObjectiveDefinition?>?,
        val instance: BnetDestinyRecordComponent
    )

    init {
        // setup our state
        val state = recordComponent.state
        /**
         * A null state set counts as visible, not obscured and not redeemed.
         */
        isVisible = !(state?.contains(BnetDestinyRecordState.Invisible) ?: false)
        isObscured = state?.contains(BnetDestinyRecordState.Obscured) ?: false
        /**
         * Uses `== false`, so a null state gives false: the record counts as complete only when a
         * state exists and lacks ObjectiveNotCompleted.
         */
        isComplete = (state?.contains(BnetDestinyRecordState.ObjectiveNotCompleted) == false)
        isRedeemed = state?.contains(BnetDestinyRecordState.RecordRedeemed) ?: false

        // setup our flair text
        val scoreValue: Int = recordDefinition.completionInfo?.ScoreValue ?: 0
        /**
         * Redeemed wins over score, so a redeemed record worth 10 points shows the check mark. An
         * unredeemed one worth 10 shows the formatted points, and a score of 0 or none shows
         * nothing.
         */
        flairText = if (isRedeemed) {
            "\u2713"
        } else if (scoreValue > 0) {
            context.getString(R.string.TRIUMPHS_points_short_format, scoreValue)
        } else {
            ""
        }


        // create our objectives
        this.objectives = ArrayList()
        /**
         * These counters are shared by both loops below, so regular and interval objectives feed
         * one total.
         */
        var objectivesComplete = 0
        var objectivesTotalProgress = 0f
        val objectiveInstances = recordComponent.objectives
        if (objectiveInstances != null) {
            for (objectiveInstance in objectiveInstances) {
                // Instances with no hash, or whose hash has no definition, are skipped entirely
                // and never count toward the total.
                val objectiveHash = objectiveInstance.objectiveHash ?: continue
                val objectiveDefinition = objectiveDefinitions?.get(objectiveHash)
                if (objectiveDefinition != null) {
                    val objective =
                        D2Objective(objectiveInstance, objectiveDefinition, stringVariableMap, context)
                    this.objectives.add(objective)
                    // A complete objective adds a full 1.0 whatever its own progressPercent says.
                    if (objective.isComplete) {
                        ++objectivesComplete
                        objectivesTotalProgress += 1.0f
                    } else {
                        objectivesTotalProgress += objective.progressPercent
                    }
                }
            }
        }

        // create our interval objectives
        this.intervalObjectives = ArrayList()
        /**
         * Same filtering and accumulation as above, but the results go into the separate interval
         * list used by createDetailSlot.
         */
        val intervalObjectiveInstances = recordComponent.intervalObjectives
        if (intervalObjectiveInstances != null) {
            for (objectiveInstance in intervalObjectiveInstances) {
                val objectiveHash = objectiveInstance.objectiveHash ?: continue
                val objectiveDefinition = objectiveDefinitions?.get(objectiveHash)
                if (objectiveDefinition != null) {
                    val objective =
                        D2Objective(objectiveInstance, objectiveDefinition, stringVariableMap, context)
                    this.intervalObjectives.add(objective)
                    if (objective.isComplete) {
                        ++objectivesComplete
                        objectivesTotalProgress += 1.0f
                    } else {
                        objectivesTotalProgress += objective.progressPercent
                    }
                }
            }
        }

        // calculate our total progress
        val totalObjectives = this.objectives.size + this.intervalObjectives.size
        /**
         * Example: one complete objective and one at 0.5 give (1.0 + 0.5) / 2 = 0.75. The zero
         * check keeps a record with no kept objectives at 0 instead of dividing by zero.
         */
        progressPercent =
            if (totalObjectives > 0) objectivesTotalProgress / totalObjectives else 0f

        // setup our objectives description, if necessary
        if (totalObjectives > 1) {
            // These are set only for two or more objectives; with 3 of 5 complete, the status
            // string is formatted from (3, 5).
            multipleObjectivesDescription = context.getString(R.string.RECORDS_progress_objectives)
            multipleObjectivesStatus =
                context.getString(R.string.TRIUMPHS_record_progress, objectivesComplete, totalObjectives)
            multipleObjectivesComplete = objectivesComplete == totalObjectives
        } else {
            multipleObjectivesDescription = null
            multipleObjectivesStatus = null
            multipleObjectivesComplete = false
        }
    }

    /**
     * Obscured rows are drawn at half opacity.
     */
    override fun getAlpha(): Float = if (isObscured) 0.5f else 1f

    /**
     * The colour override applies only to redeemed records that were given redeemedColorOverride;
     * every other case returns null.
     */
    override fun getColorIntOverride(): Int? {
            if (isRedeemed) {
                return if (redeemedColorOverride != null) BnetDestinyColorDefinitionUtilities.toColorWithAlpha(
                    redeemedColorOverride
                ) else null
            }
            return null
        }

    /**
     * Redeemed records pick challenge or triumph colour resources from isChallenge; a null
     * isChallenge takes the triumph colour.
     */
    override fun getTitleColor(): Int = if (isRedeemed) {
            if (isChallenge == true) R.color.challenge_redeemed_title_color else R.color.triumph_redeemed_title_color
        } else {
            super.getTitleColor()
        }

    override fun getSubtitleColor(): Int = if (isRedeemed) {
            if (isChallenge == true) R.color.challenge_redeemed_subtitle_color else R.color.triumph_redeemed_subtitle_color
        } else {
            super.getSubtitleColor()
        }

    /**
     * Only redeemed records get a border, and they also get a transparent background below.
     */
    override fun showBorder(): Boolean {
        return isRedeemed
    }

    override fun createBackgroundColorOverride(): Int {
        return if (isRedeemed) R.color.transparent else R.color.translucent_background
    }

    override fun getTitle(): String {
            // The title is hidden when the record or its parent is obscured, whereas getSubtitle
            // checks only the record's own flag. An empty obscuredName falls back to the
            // constructor's obscuredTitle.
            return if (isObscured || hasObscuredParent) {
                val stateInfo = (data as Data).definition.stateInfo
                stateInfo?.obscuredName?.nullIfEmpty() ?: obscuredTitle
            } else {
                val definition = (data as Data).definition
                // The fallback name is used only when the definition's name is null or empty. The
                // result then has its string variables replaced from stringVariableMap, with an
                // empty string when both names are missing.
                val name =
                    if (definition.displayProperties?.name.isNullOrEmpty()) fallbackDisplayProperties?.name else definition.displayProperties?.name
                D2StringVariablesUtilities.getStringWithReplacedValues(name ?: "", stringVariableMap)
            }
        }

    override fun getSubtitle(): CharSequence? {
            // An empty obscuredDescription falls back to obscuredSubtitle.
            return if (isObscured) {
                val stateInfo = (data as Data).definition.stateInfo
                stateInfo?.obscuredDescription?.nullIfEmpty() ?: obscuredSubtitle
            } else {
                // Records that carry a lore hash show no subtitle at all.
                if ((data as Data).definition.loreHash != null) {
                    null
                } else {
                    val definition = (data as Data).definition
                    val description =
                        if (definition.displayProperties?.description.isNullOrEmpty()) fallbackDisplayProperties?.description else definition.displayProperties?.description
                    D2StringVariablesUtilities.getStringWithReplacedValues(description ?: "", stringVariableMap)
                }
            }
        }

    override fun getSize(): ItemSize = ItemSize.Medium

    override fun createIconSlot(): IconCoin<*> {
        // get our icon path
        val iconPath = if (isObscured) {
            // The obscured icon takes precedence over alternateIcon, which in turn replaces the
            // definition's icon.
            CoreSettings.getObscuredIconPath()
        } else alternateIcon ?: (data as Data).definition.displayProperties?.icon

        // and return the icon slot
        return IconImageCoin(iconPath)
    }

    override fun createFlairSlot(): FlairCoin<*> {
        return FlairTextCoin(flairText)
    }

    override fun createDetailSlot(): DetailCoin<*> {
        // check for obscured or no objectives
        val objectivesSize = objectives.size
        val objectiveIntervalSize = intervalObjectives.size
        // `&&` binds tighter than `||`, so this returns the empty coin when the record is obscured
        // or both objective lists are empty.
        if (isObscured || objectivesSize == 0 && objectiveIntervalSize == 0) {
            return CompletableProgressRewardsDetailCoin(null, null, 0f, false, false, null, 8)
        }

        // find which objective to use: the first incomplete interval objective, or the last one if all are complete
        var detailObjective: D2Objective? = null
        // Exactly one regular objective is shown directly, even if interval objectives exist.
        // Otherwise the loop leaves the first incomplete interval objective, or the last one when
        // all are complete: for intervals [done, done, open] it picks the third. With several
        // regular objectives and no interval ones, detailObjective stays null and the aggregate
        // coin is used.
        if (objectivesSize == 1) {
            detailObjective = objectives[0]
        } else if (objectiveIntervalSize > 0) {
            for (objective in intervalObjectives) {
                detailObjective = objective
                if (!objective.isComplete) break
            }
        }

        // and return the detail slot
        return if (detailObjective != null) {
            // alternateProgressDescription replaces only the description; the status, percent,
            // completion and progress-bar flag still come from the chosen objective.
            CompletableProgressRewardsDetailCoin(
                alternateProgressDescription ?: detailObjective.progressDescription,
                detailObjective.progressStatus,
                detailObjective.progressPercent,
                detailObjective.isComplete,
                detailObjective.showProgressBar,
                rewardsIcons,
                0
            )
        } else CompletableProgressRewardsDetailCoin(
            multipleObjectivesDescription,
            multipleObjectivesStatus,
            progressPercent,
            multipleObjectivesComplete,
            true,
            rewardsIcons,
            0
        )
    }
}
