/*
 * Wraps each arena round of the elder challenge payload with the boss combatant definition and
 * enemy race definition that its hashes point to. newInstances maps the payload list one to one
 * through newInstance, which does the database lookups.
 */
package com.valdelor.bungiemobile.experiences.advisors.data;

import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorArenaRound;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyCombatantDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyEnemyRaceDefinition;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;

import java.util.ArrayList;
import java.util.List;

public class DataAdvisorsElderChallengeRound {
    public final BnetDestinyAdvisorArenaRound m_round;
    public final BnetDestinyCombatantDefinition m_bossDefinition;
    public final BnetDestinyEnemyRaceDefinition m_enemyRaceDefinition;

    public DataAdvisorsElderChallengeRound(BnetDestinyAdvisorArenaRound round, BnetDestinyCombatantDefinition bossDefinition, BnetDestinyEnemyRaceDefinition enemyRaceDefinition) {
        m_round = round;
        m_bossDefinition = bossDefinition;
        m_enemyRaceDefinition = enemyRaceDefinition;
    }

    /**
     * Unlike the objective factory, this drops no round: a round with missing hashes still yields
     * an entry whose definitions are null. Null or empty input gives an empty list.
     */
    public static List<DataAdvisorsElderChallengeRound> newInstances(List<BnetDestinyAdvisorArenaRound> rounds, BnetDatabaseWorld worldDatabase) {
        List<DataAdvisorsElderChallengeRound> instances = new ArrayList<>();

        if (rounds != null && rounds.size() > 0) {
            for (BnetDestinyAdvisorArenaRound round : rounds) {
                DataAdvisorsElderChallengeRound roundData = newInstance(round, worldDatabase);
                instances.add(roundData);
            }
        }

        return instances;
    }

    /**
     * Each lookup runs only when its hash is present; otherwise that definition stays null, so
     * consumers must null-check m_bossDefinition and m_enemyRaceDefinition separately. The raw
     * round is kept so its other fields stay available.
     */
    public static DataAdvisorsElderChallengeRound newInstance(BnetDestinyAdvisorArenaRound round, BnetDatabaseWorld worldDatabase) {
        BnetDestinyCombatantDefinition bossDefinition = null;

        if (round.bossCombatantHash != null) {
            bossDefinition = worldDatabase.getBnetDestinyCombatantDefinition(round.bossCombatantHash);
        }

        BnetDestinyEnemyRaceDefinition enemyRaceDefinition = null;
        if (round.enemyRaceHash != null) {
            enemyRaceDefinition = worldDatabase.getBnetDestinyEnemyRaceDefinition(round.enemyRaceHash);
        }

        return new DataAdvisorsElderChallengeRound(round, bossDefinition, enemyRaceDefinition);
    }
}
