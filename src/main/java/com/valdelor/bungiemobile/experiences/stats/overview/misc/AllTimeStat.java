/*
 * Builds, for one activity mode, the list of all-time historical stats to show, and caches their
 * definitions and values so callers can read them by stat. The constructor picks the stat list
 * from the mode type. It then resolves each stat's definition from the supplied map, falling back
 * to the world database. Next it copies the matching all-time values, always adding time played
 * and activities entered. The two getters read only from the cached value map and return an empty
 * string or 0.0 when a stat was not cached.
 */
package com.valdelor.bungiemobile.experiences.stats.overview.misc;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityModeType;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityTypeDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyHistoricalStatsDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyHistoricalStatsByPeriod;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyHistoricalStatsValue;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyHistoricalStatsValuePair;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;
import com.valdelor.bungiemobile.utilities.bnetdata.DestinyHistoricalStat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import junit.framework.Assert;

public class AllTimeStat {
    /**
     * The mode and the activity type must be non-null, which JUnit assertions check by throwing on
     * failure. statDefinitions must also be non-null, because every mode yields a non-empty stat
     * list that is looked up in it. statsByPeriod may be null, in which case no values are cached.
     */
    public AllTimeStat(final BnetDestinyActivityModeType activityModeType, final BnetDestinyActivityTypeDefinition activityTypeDefinition, final BnetDestinyHistoricalStatsByPeriod statsByPeriod, final Map<String, BnetDestinyHistoricalStatsDefinition> statDefinitions) {
        Assert.assertNotNull(activityModeType);
        Assert.assertNotNull(activityTypeDefinition);

        m_activityModeType = activityModeType;
        m_activityTypeDefinition = activityTypeDefinition;
        // The list depends only on the mode, so it is chosen before any lookup and drives both
        // caching loops below.
        m_destinyHistoricalStats = getDestinyHistoricalStats(activityModeType);
        m_statDefinitions = new HashMap<>();
        m_statValues = new HashMap<>();

        final BnetDatabaseWorld worldDb = BnetApp.assetManager().worldDatabase;

        // Cache stat definitions for the stats that we're going to display
        for (final DestinyHistoricalStat destinyHistoricalStat : m_destinyHistoricalStats) {
            final String statId = destinyHistoricalStat.getStatId();
            BnetDestinyHistoricalStatsDefinition statDef = statDefinitions.get(statId);
            // A stat missing from the caller's map is looked up in the world database instead; if
            // neither has it, the stat gets no definition entry.
            if (statDef == null) {
                statDef = worldDb.getBnetDestinyHistoricalStatsDefinition(statId);
            }

            if (statDef != null) {
                m_statDefinitions.put(destinyHistoricalStat, statDef);
            }
        }

        // Cache stat values for the stats that we're going to display
        if (statsByPeriod != null && statsByPeriod.allTime != null) {
            // A set keeps the two always-needed stats from being duplicated: Patrol already lists
            // ActivitiesEntered, so only TimePlayed is added, giving 11 stats.
            final Set<DestinyHistoricalStat> requiredStats = new HashSet<>(m_destinyHistoricalStats);

            // We always need time played and games entered
            requiredStats.add(DestinyHistoricalStat.TimePlayed);
            requiredStats.add(DestinyHistoricalStat.ActivitiesEntered);

            final Map<String, BnetDestinyHistoricalStatsValue> allTime = statsByPeriod.allTime;
            for (final DestinyHistoricalStat destinyHistoricalStat : requiredStats) {
                final String statId = destinyHistoricalStat.getStatId();
                final BnetDestinyHistoricalStatsValue statValue = allTime.get(statId);

                // Stats absent from the all-time response are skipped, so containsKey in the
                // getters is false for them.
                if (statValue != null) {
                    m_statValues.put(destinyHistoricalStat, statValue);
                }
            }
        }
    }
    /**
     * Returns the formatted basic display string, or an empty string when the stat was not cached
     * or has no basic pair, so callers never receive null.
     */
    public String getStatDisplayValue(final DestinyHistoricalStat destinyHistoricalStat) {
        String result = null;

        if (m_statValues.containsKey(destinyHistoricalStat)) {
            final BnetDestinyHistoricalStatsValue statValues = m_statValues.get(destinyHistoricalStat);

            if (statValues != null && statValues.basic != null) {
                final BnetDestinyHistoricalStatsValuePair value = statValues.basic;
                result = value.displayValue;
            }
        }

        if (result == null) {
            result = "";
        }
        return result;
    }

    /**
     * Returns the raw basic numeric value and defaults to 0.0 when the stat was not cached or has
     * no basic pair, so a missing stat reads the same as a real zero.
     */
    public double getStatValue(final DestinyHistoricalStat destinyHistoricalStat) {
        double result = 0.0;

        if (m_statValues.containsKey(destinyHistoricalStat)) {
            final BnetDestinyHistoricalStatsValue statValues = m_statValues.get(destinyHistoricalStat);

            if (statValues != null && statValues.basic != null) {
                final BnetDestinyHistoricalStatsValuePair value = statValues.basic;
                result = value.value;
            }
        }

        return result;
    }
    /**
     * Java matches cases by label, not position, so Raid and Patrol reach their own lists even
     * though they follow default. Strike, Story and Raid share the same ten stats, and every other
     * mode gets the default ten. Each branch adds exactly ten entries, in the order shown.
     */
    private static List<DestinyHistoricalStat> getDestinyHistoricalStats(final BnetDestinyActivityModeType activityModeType) {
        final ArrayList<DestinyHistoricalStat> historicalStats = new ArrayList<>();

        switch (activityModeType) {
            case Strike:
            case Story:
                historicalStats.add(DestinyHistoricalStat.Kills);
                historicalStats.add(DestinyHistoricalStat.CriticalKills);
                historicalStats.add(DestinyHistoricalStat.AbilityKills);
                historicalStats.add(DestinyHistoricalStat.Deaths);
                historicalStats.add(DestinyHistoricalStat.ActivitiesCleared);
                historicalStats.add(DestinyHistoricalStat.KDa);
                historicalStats.add(DestinyHistoricalStat.WeaponBestType);
                historicalStats.add(DestinyHistoricalStat.ResurrectionsPerformed);
                historicalStats.add(DestinyHistoricalStat.OrbsDropped);
                historicalStats.add(DestinyHistoricalStat.BestSingleGameKills);
                break;

            default:
                historicalStats.add(DestinyHistoricalStat.Kills);
                historicalStats.add(DestinyHistoricalStat.Deaths);
                historicalStats.add(DestinyHistoricalStat.ZonesCaptured);
                historicalStats.add(DestinyHistoricalStat.Score);
                historicalStats.add(DestinyHistoricalStat.BestSingleGameKills);
                historicalStats.add(DestinyHistoricalStat.KDa);
                historicalStats.add(DestinyHistoricalStat.OffensiveKills);
                historicalStats.add(DestinyHistoricalStat.DefensiveKills);
                historicalStats.add(DestinyHistoricalStat.AbilityKills);
                historicalStats.add(DestinyHistoricalStat.Assists);
                break;

            case Raid:
                historicalStats.add(DestinyHistoricalStat.Kills);
                historicalStats.add(DestinyHistoricalStat.CriticalKills);
                historicalStats.add(DestinyHistoricalStat.AbilityKills);
                historicalStats.add(DestinyHistoricalStat.Deaths);
                historicalStats.add(DestinyHistoricalStat.ActivitiesCleared);
                historicalStats.add(DestinyHistoricalStat.KDa);
                historicalStats.add(DestinyHistoricalStat.WeaponBestType);
                historicalStats.add(DestinyHistoricalStat.ResurrectionsPerformed);
                historicalStats.add(DestinyHistoricalStat.OrbsDropped);
                historicalStats.add(DestinyHistoricalStat.BestSingleGameKills);
                break;

            case Patrol:
                historicalStats.add(DestinyHistoricalStat.Kills);
                historicalStats.add(DestinyHistoricalStat.CriticalKills);
                historicalStats.add(DestinyHistoricalStat.AbilityKills);
                historicalStats.add(DestinyHistoricalStat.Deaths);
                historicalStats.add(DestinyHistoricalStat.ActivitiesEntered);
                historicalStats.add(DestinyHistoricalStat.KDa);
                historicalStats.add(DestinyHistoricalStat.WeaponBestType);
                historicalStats.add(DestinyHistoricalStat.ResurrectionsPerformed);
                historicalStats.add(DestinyHistoricalStat.BestSingleGameKills);
                historicalStats.add(DestinyHistoricalStat.PublicEventsCompleted);
                break;
        }

        return historicalStats;
    }

    public BnetDestinyActivityModeType getModeType() { return m_activityModeType; }

    public BnetDestinyActivityTypeDefinition getActivityTypeDefinition() { return m_activityTypeDefinition; }

    private final BnetDestinyActivityModeType m_activityModeType;
    private final BnetDestinyActivityTypeDefinition m_activityTypeDefinition;

    /**
     * Keyed by stat; only stats whose definition was found have an entry.
     */
    private Map<DestinyHistoricalStat, BnetDestinyHistoricalStatsDefinition> m_statDefinitions;
    /**
     * Holds only stats present in the all-time data, which may include time played and activities
     * entered even when they are not in the display list.
     */
    private Map<DestinyHistoricalStat, BnetDestinyHistoricalStatsValue> m_statValues;
    private List<DestinyHistoricalStat> m_destinyHistoricalStats;
}
