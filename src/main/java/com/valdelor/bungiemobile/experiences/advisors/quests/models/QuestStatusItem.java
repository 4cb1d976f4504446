/*
 * Pairs one quest status with the quest and current-step item definitions, looked up from the
 * world database at construction, so a list row can be shown without further lookups.
 */
package com.valdelor.bungiemobile.experiences.advisors.quests.models;

import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.quests.BnetDestinyQuestStatus;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;

public class QuestStatusItem {

    public QuestStatusItem(BnetDestinyQuestStatus questStatus, BnetDatabaseWorld worldDatabase) {
        m_questStatus = questStatus;

        m_questDefinition = worldDatabase.getBnetDestinyInventoryItemDefinition(m_questStatus.questHash);
        // The step is looked up by its own hash, independently of the quest definition read just
        // above.
        m_currentStepDefinition = worldDatabase.getBnetDestinyInventoryItemDefinition(m_questStatus.stepHash);
    }

    public final BnetDestinyQuestStatus m_questStatus;
    public final BnetDestinyInventoryItemDefinition m_questDefinition;
    public final BnetDestinyInventoryItemDefinition m_currentStepDefinition;
}
