/*
 * Reads historical stat values from a post-game carnage report entry by stat id, from either its
 * basic values map or its extended data. It also derives the entry's team id from the basic team
 * stat. The DestinyHistoricalStat overloads only pass the enum's stat id on to the String
 * versions.
 */
package com.valdelor.bungiemobile.utilities.bnetdata;

import com.valdelor.bungienet.platform.codegen.contracts.historicalstats.BnetDestinyHistoricalStatsValue;
import com.valdelor.bungienet.platform.codegen.contracts.historicalstats.BnetDestinyPostGameCarnageReportEntry;

public abstract class BnetDestinyPostGameCarnageReportEntryUtilities {

    public static BnetDestinyHistoricalStatsValue getStat(BnetDestinyPostGameCarnageReportEntry entry, DestinyHistoricalStat stat) {
        return getStat(entry, stat.getStatId());
    }

    public static BnetDestinyHistoricalStatsValue getStat(BnetDestinyPostGameCarnageReportEntry entry, String statId) {
        BnetDestinyHistoricalStatsValue objectHistoricalStat = null;

        // The entry itself is not null-checked and must be non-null; a missing values map or key
        // gives null.
        if (entry.getValues() != null) {
            objectHistoricalStat = entry.getValues().get(statId);
        }

        return objectHistoricalStat;
    }

    public static BnetDestinyHistoricalStatsValue getExtendedStat(BnetDestinyPostGameCarnageReportEntry entry, String statId) {
        BnetDestinyHistoricalStatsValue objectHistoricalStat = null;
        if (entry.getExtended() != null && entry.getExtended().getValues() != null) {
            objectHistoricalStat = entry.getExtended().getValues().get(statId);
        }
        // Falls back to the scoreboard values only when the extended values map has no entry for
        // the id, so extended values take precedence.
        if (objectHistoricalStat == null && entry.getExtended() != null && entry.getExtended().getScoreboardValues() != null) {
            objectHistoricalStat = entry.getExtended().getScoreboardValues().get(statId);
        }
        return objectHistoricalStat;
    }

    public static BnetDestinyHistoricalStatsValue getExtendedStat(BnetDestinyPostGameCarnageReportEntry entry, DestinyHistoricalStat stat) {
        return getExtendedStat(entry, stat.getStatId());
    }

    public static Long getTeamId(BnetDestinyPostGameCarnageReportEntry entry) {
        // Uses the basic values map, not the extended data.
        BnetDestinyHistoricalStatsValue teamStat = getStat(entry, TEAM_KEY);
        if (teamStat == null) {
            return null;
        }
        // The basic value is read through longValue(); a missing basic block or value gives null.
        return teamStat.getBasic() != null && teamStat.getBasic().getValue() != null ? teamStat.getBasic().getValue().longValue() : null;
    }

    /**
     * Key of the team stat in the entry's basic values map, read by getTeamId.
     */
    private static String TEAM_KEY = "team";
}
