/*
 * Fills the model for a single quest step. The step's item definition and rewards are always
 * loaded, but its objective progress is loaded only when this step is the quest's current one. The
 * objective list is always replaced, so any step other than the current one ends up with an empty
 * list.
 */
package com.valdelor.bungiemobile.experiences.advisors.quests.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.experiences.advisors.quests.data.DataQuestReward;
import com.valdelor.bungiemobile.experiences.advisors.quests.models.QuestStepFragmentModel;
import com.valdelor.bungiemobile.experiences.itemdetail.data.DataObjective;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyObjectiveDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.quests.BnetDestinyObjectiveProgress;
import com.valdelor.bungiemobile.platform.codegen.contracts.quests.BnetDestinyQuestStatus;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;

import java.util.ArrayList;
import java.util.List;

public class QuestStepDefinitionsLoader extends TorrinoLoader<QuestStepFragmentModel> {
    public QuestStepDefinitionsLoader(Context context, long stepItemHash, BnetDestinyQuestStatus questStatus) {
        super(context);

        m_stepItemHash = stepItemHash;
        m_questStatus = questStatus;
    }

    /**
     * Hash of the step to show, which need not be the quest's current step.
     */
    public final long m_stepItemHash;
    public final BnetDestinyQuestStatus m_questStatus;

    @Override
    protected boolean onLoadInBackground(Context context, QuestStepFragmentModel model) {
        final BnetDatabaseWorld worldDatabase = BnetApp.assetManager().worldDatabase;

        // First the step definition
        model.m_stepDefinition = worldDatabase.getBnetDestinyInventoryItemDefinition(m_stepItemHash);
        model.m_rewards.set(DataQuestReward.getRewards(model.m_stepDefinition, worldDatabase));

        // Objectives are only known for the current step
        List<DataObjective> objectives = new ArrayList<>();
        // stepHash is a boxed Long and the long argument is boxed for equals, so the comparison is
        // by value: step hash 42 against m_stepItemHash 42 gives true.
        final boolean isCurrentStep = m_questStatus.stepHash.equals(m_stepItemHash);
        // Both conditions are needed; a non-current step, or a status without step objectives,
        // leaves the list empty.
        if (isCurrentStep && m_questStatus.stepObjectives != null) {
            for (BnetDestinyObjectiveProgress objectiveProgress : m_questStatus.stepObjectives) {
                final BnetDestinyObjectiveDefinition objectiveDefinition = worldDatabase.getBnetDestinyObjectiveDefinition(objectiveProgress.objectiveHash);
                final DataObjective data = new DataObjective(objectiveProgress, objectiveDefinition);
                objectives.add(data);
            }
        }
        model.m_objectives.set(objectives);

        return true;
    }
}
