/*
 * Turns one objective's progress and definition into display-ready text and progress values. Every
 * property is fixed once in the init block: a single-step objective with no description gets only
 * a localized complete or incomplete label, while any other objective gets its description with
 * string variables substituted, plus status texts, percent and bar flag from the D2Objectives
 * helpers.
 */
package com.valdelor.bungiemobile.experiences.progress.objectives

import android.content.Context
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.utilities.D2StringVariablesUtilities
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyObjectiveDefinition
import com.valdelor.bungienet.platform.codegen.contracts.quests.BnetDestinyObjectiveProgress

class D2Objective(
    val objectiveProgress: BnetDestinyObjectiveProgress?,
    val objectiveDefinition: BnetDestinyObjectiveDefinition,
    private val stringVariables: Map<Long, Any?>? = null,
    // Used only to look up the localized complete / incomplete strings
    context: Context?
) {
    val progressDescription: String?
    val progressStatus0of1: String?
    val progressStatus: String?
    val progressOnlyStatus: String?
    val progressPercent: Float
    val showProgressBar: Boolean

    private val isVisible: Boolean = objectiveProgress?.visible != false
    /**
     * Declared above init so it is already set when init reads it; a null progress counts as
     * incomplete.
     */
    val isComplete: Boolean = objectiveProgress?.complete ?: false

    init {
        val statusValue = objectiveProgress?.completionValue ?: objectiveDefinition.completionValue ?: 0

        // For example, a null description with completion value 1 takes this branch, while a
        // completion value of 5 takes the other.
        if ((objectiveDefinition.progressDescription ?: "").isEmpty() && statusValue == 1) {
            progressDescription = if (isComplete) context?.getString(R.string.RECORDS_state_complete) else context?.getString(R.string.RECORDS_state_incomplete)

            progressStatus = null
            progressStatus0of1 = null
            progressOnlyStatus = null
            progressPercent = 0f
            showProgressBar = false

        } else {
            progressDescription = D2StringVariablesUtilities.getStringWithReplacedValues(objectiveDefinition.progressDescription ?: "", stringVariables)
            progressStatus = D2Objectives.progressText(objectiveProgress, objectiveDefinition)
            progressStatus0of1 = D2Objectives.progressText0of1(objectiveProgress, objectiveDefinition)
            progressOnlyStatus = D2Objectives.progressOnlyText(objectiveProgress, objectiveDefinition)
            // Complete objectives report 0 here rather than 1.
            progressPercent = if (!isComplete) D2Objectives.progressPercent(objectiveProgress, objectiveDefinition) else 0f
            showProgressBar = D2Objectives.shouldShowProgressBar(objectiveProgress, objectiveDefinition)

        }
    }
}
