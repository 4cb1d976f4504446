/*
 * Assembles the elder challenge card by resolving the playlist activity hash into activity, type
 * and destination definitions. The payload's rounds and objectives become resolved data objects
 * through the round and objective factories, and its skull index lists become skull definitions
 * through a local index filter. newInstance validates and gathers everything, then the constructor
 * stores it beside the base activity state. The public final fields expose the resolved lists
 * directly to views. The result is null when the playlist hash, or the activity's type or
 * destination hash, is missing.
 */
package com.valdelor.bungiemobile.experiences.advisors.data;

import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorElderChallenge;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityTypeDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyDestinationDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinySkullDefinition;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class DataAdvisorsElderChallenge extends DataAdvisorsBaseActivity {
    /**
     * Holds one entry per payload round, in payload order. newInstance always supplies a list,
     * which is empty rather than null when the payload has no rounds.
     */
    public final BnetDestinyAdvisorElderChallenge               m_elderChallenge;
    public final List<DataAdvisorsElderChallengeRound>          m_rounds;
    /**
     * Holds skulls picked from the playlist activity's skull list by playlistSkullIndexes;
     * m_bonusSkulls is filled the same way from playlistBonusSkullIndexes. newInstance always
     * supplies non-null lists for both.
     */
    public final List<BnetDestinySkullDefinition>               m_activitySkulls;
    public final List<BnetDestinySkullDefinition>               m_bonusSkulls;
    public final List<DataAdvisorsElderChallengeObjective> m_objectives;

    protected DataAdvisorsElderChallenge(BnetDestinyActivityDefinition     playlistActivityDefinition,
                                      BnetDestinyActivityTypeDefinition playlistActivityTypeDefinition,
                                      BnetDestinyDestinationDefinition  playlistDestinationDefinition,
                                      String                            iconPath,
                                      DateTime                                   expirationDate,
                                      boolean                                    isComplete,
                                      BnetDestinyAdvisorElderChallenge               elderChallenge,
                                      List<DataAdvisorsElderChallengeRound>          rounds,
                                      List<BnetDestinySkullDefinition>               activitySkulls,
                                      List<BnetDestinySkullDefinition>               bonusSkulls,
                                      List<DataAdvisorsElderChallengeObjective> objectives)
    {
        super(playlistActivityDefinition, playlistActivityTypeDefinition, playlistDestinationDefinition, iconPath, expirationDate, isComplete);
        m_elderChallenge = elderChallenge;
        m_rounds = rounds;
        m_activitySkulls = activitySkulls;
        m_bonusSkulls = bonusSkulls;
        m_objectives = objectives;
    }


    /**
     * Unlike the other advisors, this passes expirationDate as null and isComplete as false, so
     * every instance built here has no expiration date and is not marked complete.
     */
    public static DataAdvisorsElderChallenge newInstance(BnetDestinyAdvisorElderChallenge        elderChallenge,
                                                      BnetDatabaseWorld                      worldDatabase)
    {
        DataAdvisorsElderChallenge result = null;
        Long _playlistActivityHash = elderChallenge.playlistActivityHash;

        if ((_playlistActivityHash != null)) {
            BnetDestinyActivityDefinition     playlistActivityDefinition = worldDatabase.getBnetDestinyActivityDefinition(_playlistActivityHash);
            if ((playlistActivityDefinition.activityTypeHash != null) && (playlistActivityDefinition.destinationHash != null)) {
                BnetDestinyActivityTypeDefinition playlistActivityTypeDefinition = worldDatabase.getBnetDestinyActivityTypeDefinition(playlistActivityDefinition.activityTypeHash);
                BnetDestinyDestinationDefinition   playlistDestinationDefinition = worldDatabase.getBnetDestinyDestinationDefinition(playlistActivityDefinition.destinationHash);
                List<DataAdvisorsElderChallengeRound>     rounds = DataAdvisorsElderChallengeRound.newInstances(elderChallenge.rounds, worldDatabase);
                // Both skull lists index into the same playlist skull definitions; only the index
                // list differs between them.
                List<BnetDestinySkullDefinition>          activitySkulls = skullsWithIndexes(playlistActivityDefinition.skulls, elderChallenge.playlistSkullIndexes);
                List<BnetDestinySkullDefinition>          bonusSkulls = skullsWithIndexes(playlistActivityDefinition.skulls, elderChallenge.playlistBonusSkullIndexes);
                List<DataAdvisorsElderChallengeObjective> objectives = DataAdvisorsElderChallengeObjective.newInstances(elderChallenge.objectives, worldDatabase);
                String                                    iconPath = elderChallenge.iconPath;
                DateTime expirationDate = null;

                result = new DataAdvisorsElderChallenge(
                        playlistActivityDefinition,
                        playlistActivityTypeDefinition,
                        playlistDestinationDefinition,
                        iconPath,
                        expirationDate,
                        false,
                        elderChallenge,
                        rounds,
                        activitySkulls,
                        bonusSkulls,
                        objectives
                );
            }
        }

        return result;
    }

    /**
     * Maps each index to a skull in the order given, keeping duplicates and silently dropping any
     * index outside 0..size-1. For example, with 3 skulls and indexes [2, 5, -1, 0] the result is
     * [skull 2, skull 0]. A null list on either side gives an empty list, never null.
     */
    private static List<BnetDestinySkullDefinition> skullsWithIndexes(List<BnetDestinySkullDefinition> skulls, List<Integer> skullIndexes) {
        List<BnetDestinySkullDefinition> indexedSkulls = new ArrayList<>();

        if (skulls != null && skullIndexes != null) {
            int skullCount = skulls.size();
            int skullIndexCount = skulls.size();
            if (skullCount > 0 && skullIndexCount > 0) {
                for (int skullIndex : skullIndexes) {
                    if (skullIndex >= 0 && skullIndex < skullCount) {
                        BnetDestinySkullDefinition skullDefinition = skulls.get(skullIndex);
                        indexedSkulls.add(skullDefinition);
                    }
                }
            }
        }

        return indexedSkulls;
    }
}
