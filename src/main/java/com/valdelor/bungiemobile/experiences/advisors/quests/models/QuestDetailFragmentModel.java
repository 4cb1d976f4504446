/*
 * Holds what the quest detail screen needs: the quest definition, its rewards, the current step's
 * objectives, every step, the current-step entry and the tracked state. QuestDefinitionsLoader
 * fills all of these except m_tracked, which TrackQuestLoader sets.
 */
package com.valdelor.bungiemobile.experiences.advisors.quests.models;

import com.valdelor.bungiemobile.experiences.advisors.quests.data.DataQuestReward;
import com.valdelor.bungiemobile.experiences.advisors.quests.data.DataQuestStep;
import com.valdelor.bungiemobile.experiences.itemdetail.data.DataObjective;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungiemobile.utilities.bnetdata.collections.NonNullList;

public class QuestDetailFragmentModel extends TorrinoLoaderModel {
    public NonNullList<DataObjective> m_objectives = new NonNullList<>();
    public NonNullList<DataQuestStep> m_steps = new NonNullList<>();
    public NonNullList<DataQuestReward> m_rewards = new NonNullList<>();
    public BnetDestinyInventoryItemDefinition m_questDefinition;
    public DataQuestStep m_currentStep;
    /**
     * Boxed, so it is null until assigned, which is distinct from false.
     */
    public Boolean m_tracked;
}
