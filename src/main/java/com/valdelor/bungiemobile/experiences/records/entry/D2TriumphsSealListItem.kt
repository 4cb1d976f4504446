/*
 * A seal row for the triumphs list that reuses RootRecordListItem's binding with its own layout.
 */
package com.valdelor.bungiemobile.experiences.records.entry

import com.valdelor.bungiemobile.R
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyObjectiveDefinition
import com.valdelor.bungienet.platform.codegen.contracts.presentation.BnetDestinyPresentationNodeDefinition
import com.valdelor.bungienet.platform.codegen.contracts.quests.BnetDestinyObjectiveProgress

/**
 * isSeal is fixed to true, so the icon uses seal frames and obscured can replace the title; the
 * triumph background, disabled state and alternate subtitle are turned off.
 */
class D2TriumphsSealListItem(data: BnetDestinyPresentationNodeDefinition, objectiveProgress: BnetDestinyObjectiveProgress?, objectiveDefinition: BnetDestinyObjectiveDefinition?, deemphasize: Boolean, isLegacy: Boolean, obscured: Boolean) :
        RootRecordListItem(data,
                objectiveProgress,
                objectiveDefinition,
                deemphasize,
                true,
                false,
                isLegacy,
                false,
                null,
                obscured) {

    /**
     * This layout must still hold the four ROOT_RECORD view ids that the inherited ViewHolder
     * binds.
     */
    override fun getLayoutId(): Int {
        return R.layout.d2_triumphs_seal_list_item
    }
}
