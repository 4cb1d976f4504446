/*
 * Pairs one arena round's enemy race definition with its scripted skull definitions, both looked
 * up by hash in the world database. newInstances maps a list of round contracts through
 * newInstance and drops rounds that have no enemy race hash. DataAdvisorsArena merges the skull
 * list built here into its unique skulls.
 */
package com.valdelor.bungiemobile.experiences.advisors.data;

import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorArenaRound;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyEnemyRaceDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyScriptedSkullDefinition;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;

import java.util.ArrayList;
import java.util.List;

public class DataAdvisorsArenaRound {
    private final BnetDestinyEnemyRaceDefinition m_enemyRaceDefinition;
    private final List<BnetDestinyScriptedSkullDefinition> m_scriptedSkullDefinitions;

    /**
     * Private, so instances come only from newInstance.
     */
    private DataAdvisorsArenaRound(
            final BnetDestinyEnemyRaceDefinition enemyRaceDefinition,
            final List<BnetDestinyScriptedSkullDefinition> scriptedSkullDefinitions) {
        m_enemyRaceDefinition = enemyRaceDefinition;
        m_scriptedSkullDefinitions = scriptedSkullDefinitions;
    }
    public BnetDestinyEnemyRaceDefinition getEnemyRaceDefinition() {
        return m_enemyRaceDefinition;
    }
    public List<BnetDestinyScriptedSkullDefinition> getScriptedSkullDefinitions() {
        return m_scriptedSkullDefinitions;
    }

    /**
     * Never returns null: a null input gives an empty list, which DataAdvisorsArena's constructor
     * relies on when it iterates the rounds.
     */
    public static List<DataAdvisorsArenaRound> newInstances(final List<BnetDestinyAdvisorArenaRound> rounds, final BnetDatabaseWorld worldDatabase) {
        final List<DataAdvisorsArenaRound> dataRounds = new ArrayList<DataAdvisorsArenaRound>();
        if (rounds != null) {
            for (final BnetDestinyAdvisorArenaRound round : rounds) {
                final DataAdvisorsArenaRound dataRound = DataAdvisorsArenaRound.newInstance(round, worldDatabase);
                if (dataRound != null) {
                    dataRounds.add(dataRound);
                }
            }
        }
        return dataRounds;
    }

    /**
     * Returns null when the round or its enemyRaceHash is null. A null skulls list yields an empty
     * skull list, so instances built here always have a non-null skull list.
     */
    public static DataAdvisorsArenaRound newInstance(final BnetDestinyAdvisorArenaRound round, final BnetDatabaseWorld worldDatabase) {
        DataAdvisorsArenaRound dataRound;
        if (round == null || round.enemyRaceHash == null) {
            dataRound = null;
        } else {
            final long enemyRaceHash = round.enemyRaceHash;
            final BnetDestinyEnemyRaceDefinition enemyRaceDefinition = worldDatabase.getBnetDestinyEnemyRaceDefinition(enemyRaceHash);
            final List<BnetDestinyScriptedSkullDefinition> scriptedSkullDefinitions = new ArrayList<BnetDestinyScriptedSkullDefinition>();
            final List<Long> skulls = round.skulls;
            if (skulls != null) {
                // Each hash is unboxed, so the skulls list must not contain null entries.
                // Definitions are added in list order and duplicates are kept.
                for (final long skullHash : skulls) {
                    final BnetDestinyScriptedSkullDefinition scriptedSkullDefinition = worldDatabase.getBnetDestinyScriptedSkullDefinition(skullHash);
                    scriptedSkullDefinitions.add(scriptedSkullDefinition);
                }
            }
            dataRound = new DataAdvisorsArenaRound(enemyRaceDefinition, scriptedSkullDefinitions);
        }
        return dataRound;
    }
}
