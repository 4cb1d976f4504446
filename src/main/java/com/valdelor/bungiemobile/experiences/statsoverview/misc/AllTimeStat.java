/*
 * Gathers the all-time stats shown for one activity mode. The constructor picks a fixed list of
 * stats for the mode and resolves each stat's definition, first from the caller's map and then
 * from the world database. It also copies the matching all-time values from the given period data.
 * The getters then read those two maps by stat, falling back to an empty string or 0.0 when a
 * definition or value is absent, so the string getters never return null. No method here changes
 * the maps after construction.
 */
package com.valdelor.bungiemobile.experiences.statsoverview.misc;

import android.support.v4.util.SimpleArrayMap;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityModeType;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityTypeDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyHistoricalStatsByPeriod;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyHistoricalStatsDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyHistoricalStatsValue;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;
import com.valdelor.bungiemobile.utilities.bnetdata.DestinyHistoricalStat;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import junit.framework.Assert;

// holds a group of a stats that we want to show to the user for a given ActivityModeType
public class AllTimeStat {
    private final BnetDestinyActivityModeType m_activityModeType;
    private final BnetDestinyActivityTypeDefinition m_activityTypeDefinition;

    /**
     * Display order of the mode's stats, built fresh for each instance by the static
     * getDestinyHistoricalStats. The getter hands back this same list, so a caller that edits it
     * changes the instance.
     */
    private List<DestinyHistoricalStat> m_destinyHistoricalStats;

    /**
     * Only stats with a resolved definition get an entry here. m_statValues can also hold
     * TimePlayed and ActivitiesEntered even when the mode's list lacks them.
     */
    private SimpleArrayMap<DestinyHistoricalStat, BnetDestinyHistoricalStatsDefinition> m_statDefinitions;
    private SimpleArrayMap<DestinyHistoricalStat, BnetDestinyHistoricalStatsValue> m_statValues;

    public List<DestinyHistoricalStat> getDestinyHistoricalStats(){
        return m_destinyHistoricalStats;
    }

    public AllTimeStat(BnetDestinyActivityModeType modeType, BnetDestinyActivityTypeDefinition activityTypeDefinition, BnetDestinyHistoricalStatsByPeriod stats, Map<String, BnetDestinyHistoricalStatsDefinition> cache){
        // Both of these must be non-null. The stats argument may be null, which leaves every value
        // empty.
        Assert.assertNotNull(modeType);
        Assert.assertNotNull(activityTypeDefinition);

        m_activityModeType = modeType;
        m_activityTypeDefinition = activityTypeDefinition;
        m_destinyHistoricalStats = getDestinyHistoricalStats(m_activityModeType);

        // Build the stats definitions
        m_statDefinitions = new SimpleArrayMap<>();
        m_statValues = new SimpleArrayMap<>();
        BnetDatabaseWorld worldDatabase = BnetApp.assetManager().worldDatabase;

        for(DestinyHistoricalStat stat : m_destinyHistoricalStats){
            String statKey = stat.getStatId();
            // The caller's map is only read. Definitions found in the world database are not added
            // to it, so the next instance looks them up again.
            BnetDestinyHistoricalStatsDefinition statDef = cache.get(statKey);
            if(statDef == null){
                statDef = worldDatabase.getBnetDestinyHistoricalStatsDefinition(statKey);
            }

            // A stat missing from both sources gets no definition entry, and getStatName then
            // returns an empty string for it.
            if(statDef != null){
                m_statDefinitions.put(stat, statDef);
            }
        }

        // Null stats or a null allTime map leave m_statValues empty, so every display value reads
        // as an empty string and every numeric value as 0.0.
        if(stats != null && stats.allTime != null)
        {
            // Build up a set of stats that we're interested in, we'll also draw out the timePlayed and activitiesEntered stats
            Set<DestinyHistoricalStat> statsToProcess = new HashSet<>(m_destinyHistoricalStats);
            statsToProcess.add(DestinyHistoricalStat.TimePlayed);
            statsToProcess.add(DestinyHistoricalStat.ActivitiesEntered);

            Map<String, BnetDestinyHistoricalStatsValue> rawStats = stats.allTime;

            for(DestinyHistoricalStat stat: statsToProcess){
                String statKey = stat.getStatId();
                BnetDestinyHistoricalStatsValue statVal = rawStats.get(statKey);

                // Stats absent from the response are skipped rather than stored as null.
                if(statVal != null){
                    m_statValues.put(stat, statVal);
                }
            }
        }
    }

    public String getStatName(DestinyHistoricalStat stat){
        String val = null;
        BnetDestinyHistoricalStatsDefinition statDef = m_statDefinitions.get(stat);
        if(statDef != null){
            val = statDef.statName;
        }


        // Also covers a definition whose statName is null.
        if(val == null){
            val = "";
        }

        return val;
    }

    public String getStatDisplayValue(DestinyHistoricalStat stat){
        String val = null;

        BnetDestinyHistoricalStatsValue statVal = m_statValues.get(stat);
        if(statVal != null && statVal.basic != null)
        {
            val = statVal.basic.displayValue;
        }

        // A missing value, a missing basic part or a null displayValue all come back as an empty
        // string.
        if(val == null){
            val = "";
        }

        return val;
    }

    /**
     * Returns 0.0 when the value or its basic part is missing, so an absent stat reads the same as
     * a real zero.
     */
    public double getStatValue(DestinyHistoricalStat stat)
    {
        double val = 0.0;

        BnetDestinyHistoricalStatsValue statVal = m_statValues.get(stat);
        if(statVal != null && statVal.basic != null)
        {
            val = statVal.basic.value;
        }

        return val;
    }

    /**
     * Every branch yields ten stats in display order. Raid uses the same list as Story and Strike.
     * Patrol swaps ActivitiesCleared for ActivitiesEntered, drops OrbsDropped and adds
     * PublicEventsCompleted.
     */
    private static List<DestinyHistoricalStat> getDestinyHistoricalStats(BnetDestinyActivityModeType modeType){
        ArrayList<DestinyHistoricalStat> possibleStats = new ArrayList<>();
        switch(modeType)
        {
            case Story:
            case Strike:
                possibleStats.add(DestinyHistoricalStat.Kills);
                possibleStats.add(DestinyHistoricalStat.CriticalKills);
                possibleStats.add(DestinyHistoricalStat.AbilityKills);
                possibleStats.add(DestinyHistoricalStat.Deaths);
                possibleStats.add(DestinyHistoricalStat.ActivitiesCleared);
                possibleStats.add(DestinyHistoricalStat.KDa);
                possibleStats.add(DestinyHistoricalStat.WeaponBestType);
                possibleStats.add(DestinyHistoricalStat.ResurectionsPerformed);
                possibleStats.add(DestinyHistoricalStat.OrbsDropped);
                possibleStats.add(DestinyHistoricalStat.BestSingleGameKills);
                break;
            case Raid:
                possibleStats.add(DestinyHistoricalStat.Kills);
                possibleStats.add(DestinyHistoricalStat.CriticalKills);
                possibleStats.add(DestinyHistoricalStat.AbilityKills);
                possibleStats.add(DestinyHistoricalStat.Deaths);
                possibleStats.add(DestinyHistoricalStat.ActivitiesCleared);
                possibleStats.add(DestinyHistoricalStat.KDa);
                possibleStats.add(DestinyHistoricalStat.WeaponBestType);
                possibleStats.add(DestinyHistoricalStat.ResurectionsPerformed);
                possibleStats.add(DestinyHistoricalStat.OrbsDropped);
                possibleStats.add(DestinyHistoricalStat.BestSingleGameKills);
                break;
            case Patrol:
                possibleStats.add(DestinyHistoricalStat.Kills);
                possibleStats.add(DestinyHistoricalStat.CriticalKills);
                possibleStats.add(DestinyHistoricalStat.AbilityKills);
                possibleStats.add(DestinyHistoricalStat.Deaths);
                possibleStats.add(DestinyHistoricalStat.ActivitiesEntered);
                possibleStats.add(DestinyHistoricalStat.KDa);
                possibleStats.add(DestinyHistoricalStat.WeaponBestType);
                possibleStats.add(DestinyHistoricalStat.ResurectionsPerformed);
                possibleStats.add(DestinyHistoricalStat.BestSingleGameKills);
                possibleStats.add(DestinyHistoricalStat.PublicEventsCompleted);
                break;
            // Any mode not named above lands here, so a newly added mode value gets this list
            // until it is given its own case.
            default:
                possibleStats.add(DestinyHistoricalStat.Kills);
                possibleStats.add(DestinyHistoricalStat.Deaths);
                possibleStats.add(DestinyHistoricalStat.ZonesCaptured);
                possibleStats.add(DestinyHistoricalStat.Score);
                possibleStats.add(DestinyHistoricalStat.BestSingleGameKills);
                possibleStats.add(DestinyHistoricalStat.KDa);
                possibleStats.add(DestinyHistoricalStat.OffensiveKills);
                possibleStats.add(DestinyHistoricalStat.DefensiveKills);
                possibleStats.add(DestinyHistoricalStat.DominationKills);
                possibleStats.add(DestinyHistoricalStat.Assists);
                break;
        }

        return possibleStats;
    }

    public BnetDestinyActivityModeType getModeType(){
        return m_activityModeType;
    }

    public BnetDestinyActivityTypeDefinition getActivityTypeDefinition(){
        return m_activityTypeDefinition;
    }

}
