/*
 * Pairs a character's progression with its definition. For each step of the definition, it
 * resolves the step's reward items from the world database into ProgressionRewardModel entries
 * tagged with a one-based rank. All of this work happens once, in the constructor.
 */
package com.valdelor.bungiemobile.experiences.books.detail.model;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.experiences.books.progress.model.ProgressionRewardModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyProgressionDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyProgressionStepDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyItemQuantity;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyProgression;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProgressionModel implements Serializable {

    public final BnetDestinyProgression m_progression; // User's character progression data.
    public final BnetDestinyProgressionDefinition m_progressionDefinition;
    /**
     * The outer list has one entry per step definition, in definition order, even when a step has
     * no valid rewards, so an index here matches a step index. It stays empty if the definition
     * has no steps or the world database is absent.
     */
    public final ArrayList<ArrayList<ProgressionRewardModel>> m_stepRewards; // The rewards for each of the progression's steps. m_stepRewards[step][reward]

    public ProgressionModel(BnetDestinyProgression progression, BnetDestinyProgressionDefinition progressionDefinition) {
        m_progression = progression;
        m_progressionDefinition = progressionDefinition;

        m_stepRewards = new ArrayList<ArrayList<ProgressionRewardModel>>();
        // The definition must be non-null, since its steps are read before any check.
        List<BnetDestinyProgressionStepDefinition> stepDefs = progressionDefinition.steps;
        BnetDatabaseWorld worldDatabase = BnetApp.assetManager().worldDatabase;

        if (stepDefs != null && worldDatabase != null) {
            int stepIndex = 0;
            // For every definition...
            for (BnetDestinyProgressionStepDefinition curStepDef : stepDefs) {
                ArrayList<ProgressionRewardModel> rewards = new ArrayList<ProgressionRewardModel>();
                // Ranks are one-based: the third step (index 2) gives its rewards rank 3.
                int rank = stepIndex + 1;
                // Find each item in the definition's rewards.
                List<BnetDestinyItemQuantity> itemQuantities = curStepDef.rewardItems;
                if (itemQuantities != null) {
                    for (BnetDestinyItemQuantity curItemQuantity : itemQuantities) {
                        Long itemHash = curItemQuantity.itemHash;
                        // Null and zero hashes are skipped, so a step whose items all have such
                        // hashes yields an empty list.
                        if (itemHash != null && itemHash != 0) {
                            BnetDestinyInventoryItemDefinition itemDef = worldDatabase.getBnetDestinyInventoryItemDefinition(itemHash);
                            ProgressionRewardModel item = new ProgressionRewardModel(rank, itemDef);
                            rewards.add(item);
                        }
                    }
                }
                m_stepRewards.add(rewards);
                stepIndex++;
            }
        }
    }
}
