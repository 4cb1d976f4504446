/*
 * Shows one Destiny objective as a small one-line list row. The definition's progress description
 * is the title, and a checkbox icon shows whether the progress is complete. A text flair shows
 * progress text that D2Objectives builds from both the progress and the definition. The
 * constructor packs both into a Data holder, which getData casts back from m_data for the other
 * overrides.
 */
package com.valdelor.bungiemobile.experiences.gear.geardetail

import com.valdelor.bungiemobile.experiences.progress.objectives.D2Objectives
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyObjectiveDefinition
import com.valdelor.bungienet.platform.codegen.contracts.quests.BnetDestinyObjectiveProgress
import com.valdelor.bungieui.listitems.items.ItemSize
import com.valdelor.bungieui.listitems.items.onelineitem.UiOneLineItem
import com.valdelor.bungieui.listitems.slots.flair.FlairCoin
import com.valdelor.bungieui.listitems.slots.flair.FlairTextCoin
import com.valdelor.bungieui.listitems.slots.icon.IconCheckBoxCoin
import com.valdelor.bungieui.listitems.slots.icon.IconCoin

class GearObjectiveViewModel(
    progress: BnetDestinyObjectiveProgress,
    objectiveDefinition: BnetDestinyObjectiveDefinition
) : UiOneLineItem.ViewModel(
    Data(progress, objectiveDefinition),
    IconCheckBoxCoin::class.java,
    FlairTextCoin::class.java
) {

    class Data(
        internal val m_progress: BnetDestinyObjectiveProgress,
        internal val m_objectiveDefinition: BnetDestinyObjectiveDefinition
    )

    override fun getData(): Data = m_data as Data

    override fun getTitle(): String? =
        data.m_objectiveDefinition.progressDescription

    override fun createIconSlot(): IconCoin<Boolean> {
        // A missing data or progress counts as incomplete, so the checkbox is unchecked.
        val complete = data?.m_progress?.complete ?: false
        return IconCheckBoxCoin(complete)
    }

    override fun createFlairSlot(): FlairCoin<*> =
        FlairTextCoin(
            D2Objectives.progressText(
                data.m_progress,
                data.m_objectiveDefinition
            )
        )

    override fun getSize() = ItemSize.Small
}
