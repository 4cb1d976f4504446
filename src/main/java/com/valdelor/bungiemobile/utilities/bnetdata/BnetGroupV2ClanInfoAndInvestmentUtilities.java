/*
 * Looks up clan progression records in a clan-info object's progression map, which is keyed by
 * progression hash. Each ProgressionType constant carries one fixed hash. The public getters pass
 * a type down to the private lookup by hash. That lookup returns null when the clan info, its map
 * or the entry is absent.
 */
package com.valdelor.bungiemobile.utilities.bnetdata;

import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupV2ClanInfoAndInvestment;
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyProgression;

public abstract class BnetGroupV2ClanInfoAndInvestmentUtilities {

    /**
     * The hashes are parsed from decimal strings into long values. Some of them, such as the raid
     * one, exceed Integer.MAX_VALUE, so they need a long.
     */
    private static long PROGRESSION_HASH_CLAN_LEVEL             = Long.parseLong("584850370");
    private static long PROGRESSION_HASH_CLAN_FITNESS_RAID      = Long.parseLong("3381682691");
    private static long PROGRESSION_HASH_CLAN_FITNESS_TRIALS    = Long.parseLong("3759191272");
    private static long PROGRESSION_HASH_CLAN_FITNESS_NIGHTFALL = Long.parseLong("1273404180");

    public enum ProgressionType {
        Level(PROGRESSION_HASH_CLAN_LEVEL),
        FitnessRaid(PROGRESSION_HASH_CLAN_FITNESS_RAID),
        FitnessTrials(PROGRESSION_HASH_CLAN_FITNESS_TRIALS),
        FitnessNightfall(PROGRESSION_HASH_CLAN_FITNESS_NIGHTFALL)
        ;

        /**
         * The outer class reads this field directly, since a nested enum's private members are
         * visible to it.
         */
        private final long m_progressionHash;

        ProgressionType(long progressionHash) {
            m_progressionHash = progressionHash;
        }
    }

    private static BnetDestinyProgression getProgression(BnetGroupV2ClanInfoAndInvestment clanInfo, long progressionHash) {
        BnetDestinyProgression progression = null;

        // The long argument is boxed to a Long for the map lookup, and an absent key yields null.
        if (clanInfo != null && clanInfo.getD2ClanProgressions() != null) {
            progression = clanInfo.getD2ClanProgressions().get(progressionHash);
        }

        return progression;
    }

    /**
     * A null progressionType throws NullPointerException when its hash field is read.
     */
    public static BnetDestinyProgression getProgression(BnetGroupV2ClanInfoAndInvestment clanInfo, ProgressionType progressionType) {
        return getProgression(clanInfo, progressionType.m_progressionHash);
    }

    /**
     * Each of these wrappers fixes one ProgressionType and keeps the same null result when no
     * entry exists.
     */
    public static BnetDestinyProgression getFitnessRaid(BnetGroupV2ClanInfoAndInvestment clanInfo) {
        return getProgression(clanInfo, ProgressionType.FitnessRaid);
    }

    public static BnetDestinyProgression getFitnessTrials(BnetGroupV2ClanInfoAndInvestment clanInfo) {
        return getProgression(clanInfo, ProgressionType.FitnessTrials);
    }

    public static BnetDestinyProgression getFitnessNightfall(BnetGroupV2ClanInfoAndInvestment clanInfo) {
        return getProgression(clanInfo, ProgressionType.FitnessNightfall);
    }
}
