/*
 * Picks, from a leaderboard results object, the map of leaderboards for one activity mode by
 * switching on the mode and returning the matching field as is. Eleven modes have their own field,
 * and every other mode falls through to the story field. The chosen map is returned without
 * checks, so it is null whenever that field is null.
 */
package com.valdelor.bungiemobile.utilities.bnetdata;

import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityModeType;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyLeaderboard;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyLeaderboardResults;

import java.util.Map;

/**
 * Extra information on leaderboard results
 */
public class BnetDestinyLeaderboardResultsUtilities {

    /**
     * Gets the specific stats for an activity mode type
     * @param leaderboardResults The BnetDestinyLeaderboardResults object to get the specific leader board lists from
     * @param activityModeType The StatsActivityType
     * @return The specific leader board list for an activity mode type
     */
    public static Map<String, BnetDestinyLeaderboard> getStatsByActivityModeType(BnetDestinyLeaderboardResults leaderboardResults, BnetDestinyActivityModeType activityModeType) {
        Map<String, BnetDestinyLeaderboard> stats;

        // Switching on a null mode throws NullPointerException, and a null results object throws
        // on the field read, so both arguments must be non-null.
        switch (activityModeType) {
            case AllPvE:
                stats = leaderboardResults.allPvE;
                break;
            case Strike:
                stats = leaderboardResults.strike;
                break;
            case Raid:
                stats = leaderboardResults.raid;
                break;
            case Patrol:
                stats = leaderboardResults.patrol;
                break;
            case AllPvP:
                stats = leaderboardResults.allPvP;
                break;
            case PvPIntroduction:
                stats = leaderboardResults.pvpIntroduction;
                break;
            case ThreeVsThree:
                stats = leaderboardResults.threeVsThree;
                break;
            case Control:
                stats = leaderboardResults.control;
                break;
            case Lockdown:
                stats = leaderboardResults.lockdown;
                break;
            case Team:
                stats = leaderboardResults.team;
                break;
            case FreeForAll:
                stats = leaderboardResults.freeForAll;
                break;
            // Any constant not listed above gets the story leaderboards. For example, Raid returns
            // the raid map, while an unlisted mode returns the story map rather than an empty one.
            default:
                stats = leaderboardResults.story;
                break;
        }

        return stats;
    }
}
