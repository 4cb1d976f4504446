/*
 * Resolves historical stats for activity modes. A mode enum is mapped to the matching field of a
 * stats results object, and that by-period record is then narrowed to one period by
 * BnetDestinyHistoricalStatsByPeriodUtilities.getStatValues. getAllActivityStatsCollections runs
 * this for a list of modes and pairs each result with its mode, while getActivityStatsCollections
 * does it for a single mode. The cache and period type pass through unchanged to the collection
 * construction.
 */
package com.valdelor.bungiemobile.utilities.bnetdata;

import android.util.Log;

import com.valdelor.bungiemobile.experiences.stats.model.ActivityModeTypeValue;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityModeType;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetPeriodType;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyHistoricalStatsByPeriod;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyHistoricalStatsResults;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyHistoricalStatsDefinitionCache;

import java.util.ArrayList;
import java.util.List;

public class BnetDestinyHistoricalStatsResultsUtilities {
    /**
     * Returns the results field that matches the mode, or null when that field is null or the mode
     * is not listed. Switching on a null mode throws NullPointerException, and a null
     * historicalStatsResults throws for any listed mode.
     */
    public static BnetDestinyHistoricalStatsByPeriod getStatsByActivityModeType(BnetDestinyHistoricalStatsResults historicalStatsResults, BnetDestinyActivityModeType activityModeType) {
        BnetDestinyHistoricalStatsByPeriod historicalStatsByDuration = null;
        switch (activityModeType) {
            case Story:
                historicalStatsByDuration = historicalStatsResults.story;
                break;
            case Strike:
                historicalStatsByDuration = historicalStatsResults.strike;
                break;
            case Raid:
                historicalStatsByDuration = historicalStatsResults.raid;
                break;
            case AllPvP:
                historicalStatsByDuration = historicalStatsResults.allPvP;
                break;
            case Patrol:
                historicalStatsByDuration = historicalStatsResults.patrol;
                break;
            case AllPvE:
                historicalStatsByDuration = historicalStatsResults.allPvE;
                break;
            case PvPIntroduction:
                historicalStatsByDuration = historicalStatsResults.pvpIntroduction;
                break;
            case ThreeVsThree:
                historicalStatsByDuration = historicalStatsResults.threeVsThree;
                break;
            case Control:
                historicalStatsByDuration = historicalStatsResults.control;
                break;
            case Lockdown:
                historicalStatsByDuration = historicalStatsResults.lockdown;
                break;
            case Team:
                historicalStatsByDuration = historicalStatsResults.team;
                break;
            case FreeForAll:
                historicalStatsByDuration = historicalStatsResults.freeForAll;
                break;
            case TrialsOfOsiris:
                historicalStatsByDuration = historicalStatsResults.trialsOfOsiris;
                break;
            case Doubles:
                historicalStatsByDuration = historicalStatsResults.doubles;
                break;
            case Nightfall:
                historicalStatsByDuration = historicalStatsResults.nightfall;
                break;
            case Heroic:
                historicalStatsByDuration = historicalStatsResults.heroic;
                break;
            case AllStrikes:
                historicalStatsByDuration = historicalStatsResults.allStrikes;
                break;
            case AllArena:
                historicalStatsByDuration = historicalStatsResults.allArena;
                break;
            case Arena:
                historicalStatsByDuration = historicalStatsResults.arena;
                break;
            case ArenaChallenge:
                historicalStatsByDuration = historicalStatsResults.arenaChallenge;
                break;
            case Elimination:
                historicalStatsByDuration = historicalStatsResults.elimination;
                break;
            case Rift:
                historicalStatsByDuration = historicalStatsResults.rift;
                break;
            case AllMayhem:
                historicalStatsByDuration = historicalStatsResults.allMayhem;
                break;
            case MayhemClash:
                historicalStatsByDuration = historicalStatsResults.mayhemClash;
                break;
            case MayhemRumble:
                historicalStatsByDuration = historicalStatsResults.mayhemRumble;
                break;
            case ZoneControl:
                historicalStatsByDuration = historicalStatsResults.zoneControl;
                break;
            // Unlisted modes are logged as a warning and produce null, which getStatValues later
            // turns into a cache-only collection.
            default:
                Log.w("HistoricalStatsByPeriod", "Unknown activityModeType: " + activityModeType);
                break;
        }
        return historicalStatsByDuration;
    }

    /**
     * The output keeps the order of activityModeTypes, one entry per mode, duplicates included. A
     * null statsResults gives an empty list rather than entries holding empty collections.
     * activityModeTypes must be non-null whenever statsResults is present.
     */
    public static List<ActivityModeTypeValue<HistoricalStatsValueCollection>> getAllActivityStatsCollections(List<BnetDestinyActivityModeType> activityModeTypes, BnetDestinyHistoricalStatsDefinitionCache statsDefinitionCache, BnetPeriodType periodType, BnetDestinyHistoricalStatsResults statsResults) {
        List<ActivityModeTypeValue<HistoricalStatsValueCollection>> allActivityStatsCollections = new ArrayList<ActivityModeTypeValue<HistoricalStatsValueCollection>>();
        if (statsResults != null) {
            for (BnetDestinyActivityModeType activityModeType : activityModeTypes) {
                // Each mode is resolved on its own, so a mode with no data gets a cache-only
                // collection in its slot instead of being dropped.
                HistoricalStatsValueCollection activityStatsCollection = getActivityStatsCollections(activityModeType, statsDefinitionCache, periodType, statsResults);
                ActivityModeTypeValue<HistoricalStatsValueCollection> activityStatsCollectionObject = new ActivityModeTypeValue<HistoricalStatsValueCollection>(activityModeType, activityStatsCollection);
                allActivityStatsCollections.add(activityStatsCollectionObject);
            }
        }

        return allActivityStatsCollections;
    }

    /**
     * Never returns null: a null statsResults or an unmatched mode both lead to getStatValues with
     * a null record, which builds a collection from the cache alone. For example, mode Raid with
     * results.raid null and period Daily gives that cache-only collection, not a daily one.
     */
    public static HistoricalStatsValueCollection getActivityStatsCollections(BnetDestinyActivityModeType activityModeType, BnetDestinyHistoricalStatsDefinitionCache statsDefinitionCache, BnetPeriodType periodType, BnetDestinyHistoricalStatsResults statsResults) {

        BnetDestinyHistoricalStatsByPeriod activityStats = null;
        if (statsResults != null) {
            activityStats = getStatsByActivityModeType(statsResults, activityModeType);
        }
        return BnetDestinyHistoricalStatsByPeriodUtilities.getStatValues(activityStats, periodType, statsDefinitionCache);
    }

}
