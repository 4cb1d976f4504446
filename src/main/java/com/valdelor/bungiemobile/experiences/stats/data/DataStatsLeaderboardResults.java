/*
 * Wraps a leaderboard-results response together with the activity mode it was requested for, and
 * builds the list of displayable leaderboards for that mode once, at construction. The constructor
 * calls LeaderboardsDataForActivityModeType. That method asks LeaderboardsForActivityModeType for
 * the mode's leaderboards, which picks the per-mode map from the results through
 * LeaderboardsMapForActivityModeType and flattens the map's values into a list. Only leaderboards
 * with at least two entries are wrapped as DataStatsLeaderboard. All three fields are final and
 * set once, so the derived list reflects the results as they were when the object was built.
 */
package com.valdelor.bungiemobile.experiences.stats.data;

import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityModeType;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyLeaderboard;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyLeaderboardEntry;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyLeaderboardResults;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataStatsLeaderboardResults {
    public final BnetDestinyLeaderboardResults m_leaderboardResults;
    public final BnetDestinyActivityModeType m_activityModeType;
    /**
     * Derived from the other two fields at construction. It is never null, but it is empty when
     * the mode has no map or no leaderboard passes the two-entry filter.
     */
    public final List<DataStatsLeaderboard> m_leaderboardsData;

    public DataStatsLeaderboardResults(BnetDestinyLeaderboardResults leaderboardResults, BnetDestinyActivityModeType activityModeType, BnetDatabaseWorld worldDatabase) {
        m_leaderboardResults = leaderboardResults;
        m_activityModeType = activityModeType;
        // The world database is passed through to each DataStatsLeaderboard but is not kept in
        // this object.
        m_leaderboardsData = LeaderboardsDataForActivityModeType(leaderboardResults, activityModeType, worldDatabase);
    }

    /**
     * Wraps each qualifying leaderboard in the order the map's values are returned. For example, a
     * map holding three leaderboards with 5, 1 and 0 entries yields a one-element list.
     */
    private static List<DataStatsLeaderboard> LeaderboardsDataForActivityModeType(BnetDestinyLeaderboardResults leaderboardResults, BnetDestinyActivityModeType activityModeType, BnetDatabaseWorld worldDatabase) {
        List<BnetDestinyLeaderboard> leaderboards = LeaderboardsForActivityModeType(leaderboardResults, activityModeType);
        List<DataStatsLeaderboard> leaderboardsData = new ArrayList<>();
        for (BnetDestinyLeaderboard leaderboard : leaderboards) {
            final List<BnetDestinyLeaderboardEntry> entries = leaderboard.entries;
            // A null entry list, or one with fewer than two entries, is dropped, so a leaderboard
            // with a single entry never gets a DataStatsLeaderboard.
            if (entries != null && entries.size() >= 2) {
                DataStatsLeaderboard leaderboardData = new DataStatsLeaderboard(leaderboard, worldDatabase);
                leaderboardsData.add(leaderboardData);
            }
        }
        return leaderboardsData;
    }

    /**
     * Copies the map's values into a new mutable list and discards the keys. A null map becomes an
     * empty list, so the caller can iterate without a null check.
     */
    private static List<BnetDestinyLeaderboard> LeaderboardsForActivityModeType(BnetDestinyLeaderboardResults leaderboardResults, BnetDestinyActivityModeType activityModeType) {
        Map<String, BnetDestinyLeaderboard> leaderboardMap = LeaderboardsMapForActivityModeType(leaderboardResults, activityModeType);
        List<BnetDestinyLeaderboard> leaderboards = new ArrayList<>();
        if (leaderboardMap != null) {
            leaderboards.addAll(leaderboardMap.values());
        }
        return leaderboards;
    }

    /**
     * Maps each listed mode to the matching field of the results. It returns null for Racing, for
     * ArenaElderChallenge, for any mode not listed, and whenever the chosen field is itself null.
     * A null activityModeType throws NullPointerException from the switch, and a null
     * leaderboardResults throws on any listed mode.
     */
    private static Map<String, BnetDestinyLeaderboard> LeaderboardsMapForActivityModeType(BnetDestinyLeaderboardResults leaderboardResults, BnetDestinyActivityModeType activityModeType) {
        switch (activityModeType) {
            case Story:
                return leaderboardResults.story;
            case Strike:
                return leaderboardResults.strike;
            case Raid:
                return leaderboardResults.raid;
            case AllPvP:
                return leaderboardResults.allPvP;
            case Patrol:
                return leaderboardResults.patrol;
            case AllPvE:
                return leaderboardResults.allPvE;
            case PvPIntroduction:
                return leaderboardResults.pvpIntroduction;
            case ThreeVsThree:
                return leaderboardResults.threeVsThree;
            case Control:
                return leaderboardResults.control;
            case Lockdown:
                return leaderboardResults.lockdown;
            case Team:
                return leaderboardResults.team;
            case FreeForAll:
                return leaderboardResults.freeForAll;
            case TrialsOfOsiris:
                return leaderboardResults.trialsOfOsiris;
            case Doubles:
                return leaderboardResults.doubles;
            case Nightfall:
                return leaderboardResults.nightfall;
            case Heroic:
                return leaderboardResults.heroic;
            case AllStrikes:
                return leaderboardResults.allStrikes;
            case IronBanner:
                return leaderboardResults.ironBanner;
            case AllArena:
                return leaderboardResults.allArena;
            case Arena:
                return leaderboardResults.arena;
            case ArenaChallenge:
                return leaderboardResults.arenaChallenge;
            case Elimination:
                return leaderboardResults.elimination;
            case Rift:
                return leaderboardResults.rift;
            case AllMayhem:
                return leaderboardResults.allMayhem;
            case MayhemClash:
                return leaderboardResults.mayhemClash;
            case MayhemRumble:
                return leaderboardResults.mayhemRumble;
            case ZoneControl:
                return leaderboardResults.zoneControl;
            case Racing:
                return null;
            case ArenaElderChallenge:
                return null;
        }

        return null;
    }
}
