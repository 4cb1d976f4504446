/*
 * Pairs each objective progress entry from the elder challenge payload with its objective
 * definition from the world database, so views can show progress values next to the definition's
 * data. The elder challenge builder calls newInstances to produce these pairs.
 */
package com.valdelor.bungiemobile.experiences.advisors.data;

import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyObjectiveDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.quests.BnetDestinyObjectiveProgress;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;

import java.util.ArrayList;
import java.util.List;

public class DataAdvisorsElderChallengeObjective {
    public final BnetDestinyObjectiveProgress   m_objectiveProgress;
    public final BnetDestinyObjectiveDefinition m_objectiveDefinition;

    public DataAdvisorsElderChallengeObjective(BnetDestinyObjectiveProgress objectiveProgress, BnetDestinyObjectiveDefinition objectiveDefinition) {
        m_objectiveProgress = objectiveProgress;
        m_objectiveDefinition = objectiveDefinition;
    }

    /**
     * Keeps payload order and skips any entry whose objectiveHash is null, so the result can be
     * shorter than the input. A null input gives an empty list rather than null.
     */
    public static List<DataAdvisorsElderChallengeObjective> newInstances(List<BnetDestinyObjectiveProgress> objectives, BnetDatabaseWorld worldDatabase) {
        List<DataAdvisorsElderChallengeObjective> instances = new ArrayList<>();

        if (objectives != null) {
            for (BnetDestinyObjectiveProgress objective : objectives) {
                Long objectiveHash = objective.objectiveHash;

                if (objectiveHash != null) {
                    BnetDestinyObjectiveDefinition objectiveDefinition = worldDatabase.getBnetDestinyObjectiveDefinition(objectiveHash);
                    DataAdvisorsElderChallengeObjective objectiveData = new DataAdvisorsElderChallengeObjective(objective, objectiveDefinition);
                    instances.add(objectiveData);
                }
            }
        }

        return instances;
    }
}
