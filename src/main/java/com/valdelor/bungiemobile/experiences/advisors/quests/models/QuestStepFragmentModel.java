/*
 * Holds the data for a single quest step screen, filled by QuestStepDefinitionsLoader: the step's
 * item definition, its rewards, and its objectives, which stay empty unless the step is the
 * quest's current one.
 */
package com.valdelor.bungiemobile.experiences.advisors.quests.models;

import com.valdelor.bungiemobile.experiences.advisors.quests.data.DataQuestReward;
import com.valdelor.bungiemobile.experiences.itemdetail.data.DataObjective;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungiemobile.utilities.bnetdata.collections.NonNullList;

public class QuestStepFragmentModel extends TorrinoLoaderModel {
    public final NonNullList<DataObjective> m_objectives = new NonNullList<>();
    public final NonNullList<DataQuestReward> m_rewards = new NonNullList<>();

    public BnetDestinyInventoryItemDefinition m_stepDefinition;
}
