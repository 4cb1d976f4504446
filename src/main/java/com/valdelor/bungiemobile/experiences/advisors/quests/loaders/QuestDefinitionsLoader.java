/*
 * Builds the quest detail model in a background load from one quest status and the local world
 * definitions database. It looks up the quest's item definition by hash, then writes into the
 * passed model the quest's rewards, the current step's objective progress, one entry per hash in
 * the quest's set item hashes, and a separate current-step entry. The step list has to be built
 * after the quest definition is read, because the step hashes come from that definition.
 */
package com.valdelor.bungiemobile.experiences.advisors.quests.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.experiences.advisors.quests.data.DataQuestReward;
import com.valdelor.bungiemobile.experiences.advisors.quests.data.DataQuestStep;
import com.valdelor.bungiemobile.experiences.advisors.quests.models.QuestDetailFragmentModel;
import com.valdelor.bungiemobile.experiences.itemdetail.data.DataObjective;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyObjectiveDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.quests.BnetDestinyObjectiveProgress;
import com.valdelor.bungiemobile.platform.codegen.contracts.quests.BnetDestinyQuestStatus;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;

import java.util.ArrayList;
import java.util.List;

public class QuestDefinitionsLoader extends TorrinoLoader<QuestDetailFragmentModel> {
    public QuestDefinitionsLoader(Context context, BnetDestinyQuestStatus questStatus) {
        super(context);

        m_questStatus = questStatus;
    }

    /**
     * Quest status supplied by the caller; its questHash, stepHash and stepObjectives drive every
     * lookup in the load.
     */
    public final BnetDestinyQuestStatus m_questStatus;

    @Override
    protected boolean onLoadInBackground(Context context, QuestDetailFragmentModel model) {
        final BnetDatabaseWorld worldDatabase = BnetApp.assetManager().worldDatabase;

        // First the general quest definition
        model.m_questDefinition = worldDatabase.getBnetDestinyInventoryItemDefinition(m_questStatus.questHash);
        model.m_rewards.set(DataQuestReward.getRewards(model.m_questDefinition, worldDatabase));

        // Next all the step objectives
        List<DataObjective> objectives = new ArrayList<>();
        if (m_questStatus.stepObjectives != null) {
            for (BnetDestinyObjectiveProgress objectiveProgress : m_questStatus.stepObjectives) {
                BnetDestinyObjectiveDefinition objectiveDefinition = worldDatabase.getBnetDestinyObjectiveDefinition(objectiveProgress.objectiveHash);
                DataObjective data = new DataObjective(objectiveProgress, objectiveDefinition);
                objectives.add(data);
            }
        }
        model.m_objectives.set(objectives);

        // Steps
        final int currentStep = model.m_questDefinition.setItemHashes.indexOf(m_questStatus.stepHash);
        // currentStep is the 0-based position of the status's step hash in the quest's set item
        // hashes. For hashes [A, B, C] and step B it is 1, so the loop flags the entry numbered 2
        // as current. If the hash is absent, indexOf gives -1 and no entry is flagged.
        List<DataQuestStep> steps = new ArrayList<>(model.m_questDefinition.setItemHashes.size());
        for (int ii=0; ii<model.m_questDefinition.setItemHashes.size(); ii++) {
            final Long stepHash = model.m_questDefinition.setItemHashes.get(ii);
            final BnetDestinyInventoryItemDefinition stepDefinition = worldDatabase.getBnetDestinyInventoryItemDefinition(stepHash);
            final List<DataQuestReward> rewards = DataQuestReward.getRewards(stepDefinition, worldDatabase);
            // Entry numbers start at 1, so index 0 becomes step 1, and only the index equal to
            // currentStep is marked current.
            final DataQuestStep listItem = new DataQuestStep(ii + 1, stepDefinition, ii == currentStep, rewards);
            steps.add(listItem);
        }
        model.m_steps.set(steps);

        // Current step
        final BnetDestinyInventoryItemDefinition currentStepDefinition = worldDatabase.getBnetDestinyInventoryItemDefinition(m_questStatus.stepHash);
        final List<DataQuestReward> rewards = DataQuestReward.getRewards(currentStepDefinition, worldDatabase);
        // Step numbers are 1-based, so the current step's index plus one is shown.
        final DataQuestStep listItem = new DataQuestStep(currentStep + 1, currentStepDefinition, true, rewards);
        model.m_currentStep = listItem;
        return true;
    }
}
