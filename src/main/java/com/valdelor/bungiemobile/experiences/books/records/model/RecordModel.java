/*
 * Turns a record's status and definition into a model ready for display, filled in one pass by the
 * constructor. It flags whether the definition has both a name and a description. It then looks up
 * each objective and reward hash in the world database held by the app's asset manager. Objectives
 * are split into valid and invalid lists by DataObjective's own m_isValid flag. Rewards are kept
 * in definition order, each paired with its item definition or with null.
 */
package com.valdelor.bungiemobile.experiences.books.records.model;

import android.util.Log;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.experiences.itemdetail.data.DataObjective;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyObjectiveDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyRecordDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyRecordRewardDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.quests.BnetDestinyObjectiveProgress;
import com.valdelor.bungiemobile.platform.codegen.contracts.records.BnetDestinyRecordStatus;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RecordModel implements Serializable {

    private static final String TAG = RecordModel.class.getSimpleName();

    public final BnetDestinyRecordStatus m_recordStatus;
    public final BnetDestinyRecordDefinition m_recordDefinition;

    /**
     * True only when displayName and description are both non-null; the check is on the definition
     * alone and runs even when the world database is missing.
     */
    public final boolean m_hasDisplayProperties;

    /**
     * All three lists start empty and are filled only by the constructor; they stay empty when the
     * world database is null or the source lists are null or empty.
     */
    public final ArrayList<DataObjective> m_objectives = new ArrayList<>();
    public final ArrayList<DataObjective> m_objectivesInvalid = new ArrayList<>();
    public final ArrayList<RecordRewardModel> m_rewards = new ArrayList<>();

    //==============================================================================================
    // Initialization
    //==============================================================================================

    //----------------------------------------------------------------------------------------------
    // RecordModel
    //----------------------------------------------------------------------------------------------
    public RecordModel(BnetDestinyRecordStatus recordStatus, BnetDestinyRecordDefinition recordDefinition) {
        m_recordStatus = recordStatus;
        m_recordDefinition = recordDefinition;

        // Both constructor arguments are dereferenced without checks, so neither may be null.
        final String title = recordDefinition.displayName;
        final String description = recordDefinition.description;

        // A missing title or description is logged at debug level with both values, so it can be
        // seen which one was null.
        if (title == null || description == null) {
            Log.d(TAG, "title = '" + title + "', description = '" + description + "'");
            m_hasDisplayProperties = false;
        } else {
            m_hasDisplayProperties = true;
        }

        // Without a loaded world database no hash can be resolved, so the objective and reward
        // steps are skipped entirely rather than producing entries with null definitions.
        final BnetDatabaseWorld worldDatabase = BnetApp.assetManager().worldDatabase;
        if (worldDatabase != null) {

            final List<BnetDestinyObjectiveProgress> objectives = recordStatus.objectives;
            if (objectives != null && objectives.size() > 0) {
                for (final BnetDestinyObjectiveProgress objectiveProgress : objectives) {
                    final Long objectiveHash = objectiveProgress.objectiveHash;
                    // An objective with a null or zero hash is dropped and lands in neither list;
                    // any other value, negative included, is looked up.
                    if ((objectiveHash != null) && (objectiveHash != 0)) {
                        final BnetDestinyObjectiveDefinition objectiveDefine = worldDatabase.getBnetDestinyObjectiveDefinition(objectiveHash);
                        final DataObjective objective = new DataObjective(objectiveProgress, objectiveDefine);
                        // The lookup result, which may be null, goes straight to DataObjective,
                        // and its m_isValid decides the list; each list keeps the order of
                        // recordStatus.objectives.
                        if (objective.m_isValid) {
                            m_objectives.add(objective);
                        } else {
                            m_objectivesInvalid.add(objective);
                        }
                    }
                }
            }

            final List<BnetDestinyRecordRewardDefinition> rewards = recordDefinition.rewards;
            if (rewards != null && rewards.size() > 0) {
                for (final BnetDestinyRecordRewardDefinition reward : rewards) {
                    BnetDestinyInventoryItemDefinition rewardItemDefinition = null;
                    final Long rewardItemHash = reward.uiItemHash;
                    // Rewards use a stricter test than objectives: only a hash above zero is
                    // looked up. A reward with a null, zero or negative hash is still added, with
                    // a null item definition, so m_rewards has exactly one entry per reward.
                    if ((rewardItemHash != null) && (rewardItemHash > 0)) {
                        rewardItemDefinition = worldDatabase.getBnetDestinyInventoryItemDefinition(rewardItemHash);
                    }
                    final RecordRewardModel recordRewardModel = new RecordRewardModel(reward, rewardItemDefinition);
                    m_rewards.add(recordRewardModel);
                }
            }
        }
    }
    //==============================================================================================

}
