/*
 * Wraps one period group from a historical stats response together with its activity, activity
 * type and destination definitions, looked up from caches, plus an optional kills stat.
 * newInstances filters a list by an optional time interval and builds each entry through
 * newInstance, which drops any entry that lacks the fields it requires. After construction,
 * callers can attach more stats by id with addHistoricalStat. These stats are read from the same
 * period group's values map and kept in a per-instance map keyed by stat id.
 */
package com.valdelor.bungiemobile.experiences.stats.data;

import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityModeType;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityTypeDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyDestinationDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyHistoricalStatsDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyHistoricalStatsActivity;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyHistoricalStatsPeriodGroup;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyHistoricalStatsValue;
import com.valdelor.bungiemobile.utilities.bnetdata.DestinyHistoricalStat;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyActivityDefinitionCache;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyActivityTypeDefinitionCache;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyDestinationDefinitionCache;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyHistoricalStatsDefinitionCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.Interval;

public class DataActivityHistory {
    private final String m_instanceId;
    private final BnetDestinyHistoricalStatsPeriodGroup m_periodGroup;
    private final BnetDestinyHistoricalStatsActivity m_historicalStatsActivity;
    private final DateTime m_dateTime;
    private final BnetDestinyActivityDefinition m_activityDefinition;
    private final BnetDestinyActivityTypeDefinition m_activityTypeDefinition;
    private final BnetDestinyDestinationDefinition m_destinationDefinition;
    /**
     * Null when the period group had no values map, no kills value, or a kills value without a
     * basic part.
     */
    private final DataHistoricalStat m_killsStat;

    /**
     * Filled only by addHistoricalStat, and returned directly, so it can still be changed, by
     * getHistoricalStats.
     */
    private Map<String, DataHistoricalStat> m_historicalStats = new HashMap<>();

    private DataActivityHistory(
            String instanceId,
            BnetDestinyHistoricalStatsPeriodGroup periodGroup,
            BnetDestinyHistoricalStatsActivity historicalStatsActivity,
            DateTime dateTime,
            BnetDestinyActivityDefinition activityDefinition,
            BnetDestinyActivityTypeDefinition activityTypeDefinition,
            BnetDestinyDestinationDefinition destinationDefinition,
            DataHistoricalStat killsStat)
    {
        m_instanceId = instanceId;
        m_periodGroup = periodGroup;
        m_historicalStatsActivity = historicalStatsActivity;
        m_dateTime = dateTime;
        m_activityDefinition = activityDefinition;
        m_activityTypeDefinition = activityTypeDefinition;
        m_destinationDefinition = destinationDefinition;
        m_killsStat = killsStat;
    }

    public String getInstanceId() {
        return m_instanceId;
    }

    /**
     * Returns null for ids that were never added or that were absent from the period group when
     * added.
     */
    public DataHistoricalStat getHistoricalStat(String statId) {
        return m_historicalStats.get(statId);
    }

    public void addHistoricalStat(DestinyHistoricalStat historicalStat, BnetDestinyHistoricalStatsDefinitionCache statsDefinitionCache) {
        String statId = historicalStat.getStatId();
        addHistoricalStat(statId, statsDefinitionCache);
    }

    /**
     * Leaves the map unchanged when the period group has no values map or no value for statId.
     * Adding an id again replaces the earlier entry. Unlike the kills lookup in newInstance, this
     * does not require a basic part.
     */
    public void addHistoricalStat(String statId, BnetDestinyHistoricalStatsDefinitionCache statsDefinitionCache) {
        Map<String, BnetDestinyHistoricalStatsValue> values = m_periodGroup.values;
        if (values != null) {
            BnetDestinyHistoricalStatsValue stat = values.get(statId);
            if (stat != null) {
                BnetDestinyHistoricalStatsDefinition statDefinition = statsDefinitionCache.get(statId);

                DataHistoricalStat historicalStat = new DataHistoricalStat(stat, statDefinition);
                m_historicalStats.put(statId, historicalStat);
            }
        }
    }

    public Map<String, DataHistoricalStat> getHistoricalStats() {
        // Returns the live map, so a caller's changes affect this entry.
        return m_historicalStats;
    }


    public BnetDestinyActivityModeType getActivityModeType() {
        // A null mode is reported as BnetDestinyActivityModeType.None.
        return m_historicalStatsActivity.mode == null ? BnetDestinyActivityModeType.None : m_historicalStatsActivity.mode;
    }


    public BnetDestinyHistoricalStatsActivity getHistoricalStatsActivity() {
        return m_historicalStatsActivity;
    }

    public DateTime getDateTime() {
        return m_dateTime;
    }

    public BnetDestinyActivityDefinition getActivityDefinition() {
        return m_activityDefinition;
    }

    public BnetDestinyActivityTypeDefinition getActivityTypeDefinition() {
        return m_activityTypeDefinition;
    }

    public BnetDestinyDestinationDefinition getDestinationDefinition() {
        return m_destinationDefinition;
    }

    /**
     * Same as the interval overload with no interval, so every entry that newInstance accepts is
     * kept.
     */
    public static List<DataActivityHistory> newInstances(
            List<BnetDestinyHistoricalStatsPeriodGroup> activities,
            BnetDestinyActivityDefinitionCache activityDefinitionCache,
            BnetDestinyActivityTypeDefinitionCache activityTypeDefinitionCache,
            BnetDestinyDestinationDefinitionCache destinationDefinitionCache,
            BnetDestinyHistoricalStatsDefinitionCache historicalStatsDefinitionCache)
    {
        return newInstances(activities, activityDefinitionCache, activityTypeDefinitionCache, destinationDefinitionCache, historicalStatsDefinitionCache, null);
    }

    public static List<DataActivityHistory> newInstances(
            List<BnetDestinyHistoricalStatsPeriodGroup> activities,
            BnetDestinyActivityDefinitionCache activityDefinitionCache,
            BnetDestinyActivityTypeDefinitionCache activityTypeDefinitionCache,
            BnetDestinyDestinationDefinitionCache destinationDefinitionCache,
            BnetDestinyHistoricalStatsDefinitionCache historicalStatsDefinitionCache,
            Interval interval)
    {
        List<DataActivityHistory> dataActivityHistories = new ArrayList<>();
        // The activities list must be non-null, since iterating a null list throws
        // NullPointerException.
        for (BnetDestinyHistoricalStatsPeriodGroup activity : activities) {
            DateTime period = activity.period;
            // With no interval every entry passes. Otherwise the period must be non-null and
            // inside the Joda interval, whose start is inclusive and end exclusive: a period equal
            // to the start is kept, one equal to the end is dropped.
            boolean shouldAdd = interval == null;
            shouldAdd = shouldAdd || (period != null && interval.contains(period));
            if (shouldAdd) {
                DataActivityHistory activityHistory = newInstance(activity, activityDefinitionCache, activityTypeDefinitionCache, destinationDefinitionCache, historicalStatsDefinitionCache);
                // Entries that newInstance rejects are skipped, so the result can be shorter than
                // the input while keeping its order.
                if (activityHistory != null) {
                    dataActivityHistories.add(activityHistory);
                }
            }
        }
        return dataActivityHistories;
    }

    public static DataActivityHistory newInstance(
            BnetDestinyHistoricalStatsPeriodGroup activity,
            BnetDestinyActivityDefinitionCache activityDefinitionCache,
            BnetDestinyActivityTypeDefinitionCache activityTypeDefinitionCache,
            BnetDestinyDestinationDefinitionCache destinationDefinitionCache,
            BnetDestinyHistoricalStatsDefinitionCache historicalStatsDefinitionCache)
    {
        BnetDestinyHistoricalStatsActivity activityDetails = activity.activityDetails;
        // All five fields are required; if any is null the entry is rejected with null.
        if (activityDetails   != null &&
            activity.period   != null &&
            activityDetails.referenceId  != null &&
            activityDetails.instanceId   != null &&
            activityDetails.mode         != null) {

            long activityHash = activityDetails.referenceId;
            // Fields of activityDefinition are read below without a null check, so the cache must
            // yield a definition for every referenceId that reaches this point.
            BnetDestinyActivityDefinition activityDefinition = activityDefinitionCache.get(activityHash);

            Long activityTypeHash;
            Long activityTypeHashOverride = activityDetails.activityTypeHashOverride;
            // An override on the activity details takes precedence over the type hash from the
            // activity definition.
            if (activityTypeHashOverride != null) {
                activityTypeHash = activityTypeHashOverride;
            } else {
                activityTypeHash = activityDefinition.activityTypeHash;
            }

            // Without a type hash or a destination hash the entry is rejected, even though all the
            // earlier checks passed.
            if (activityTypeHash != null && activityDefinition.destinationHash != null) {
                BnetDestinyActivityTypeDefinition activityTypeDefinition = activityTypeDefinitionCache.get(activityTypeHash);

                long destinationHash = activityDefinition.destinationHash;
                BnetDestinyDestinationDefinition destinationDefinition = destinationDefinitionCache.get(destinationHash);

                Map<String, BnetDestinyHistoricalStatsValue> values = activity.values;
                DataHistoricalStat killsHistoricalStat = null;
                // Kills is optional: a missing values map, kills value or basic part leaves the
                // stat null without rejecting the entry.
                if (values != null) {
                    String statId = DestinyHistoricalStat.Kills.getStatId();
                    BnetDestinyHistoricalStatsValue stat = values.get(statId);

                    if (stat != null && stat.basic != null) {
                        BnetDestinyHistoricalStatsDefinition statDefinition = historicalStatsDefinitionCache.get(statId);
                        killsHistoricalStat = new DataHistoricalStat(stat, statDefinition);
                    }
                }

                String instanceId = activityDetails.instanceId;
                // The period group, its activity details and its period become the group, activity
                // and date fields respectively.
                return new DataActivityHistory(instanceId, activity, activityDetails, activity.period, activityDefinition, activityTypeDefinition, destinationDefinition, killsHistoricalStat);
            }
        }
        return null;
    }
}
