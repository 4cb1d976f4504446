/*
 * Holds one quest step for the detail list: its step number, its item definition, whether it is
 * the current step, and its rewards. All fields are final, but the rewards list reference is
 * stored as passed, so later changes to that list show through.
 */
package com.valdelor.bungiemobile.experiences.advisors.quests.data;

import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;

import java.util.List;

public class DataQuestStep {
    public final int m_stepNumber;
    public final BnetDestinyInventoryItemDefinition m_definition;
    /**
     * QuestDetailStepListItem reads this flag to choose the step number's background colour.
     */
    public final boolean m_isCurrentStep;
    public final List<DataQuestReward> m_rewards;

    public DataQuestStep(int stepNumber, BnetDestinyInventoryItemDefinition step, boolean isCurrentStep, List<DataQuestReward> rewards) {
        this.m_stepNumber = stepNumber;
        this.m_definition = step;
        this.m_isCurrentStep = isCurrentStep;
        this.m_rewards = rewards;
    }
}
