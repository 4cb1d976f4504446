/*
 * Builds the data for a character summary from an activity history response. It resolves the first
 * listed activity against the world database into its activity, destination and activity type
 * definitions. It also gathers statistics over up to five activities taken from the end of the
 * list. The constructor reads results.activities once and passes it to both nested classes:
 * FirstActivity does the database lookups, while RecentStats only sums values and collects a
 * per-activity series for graphing. A stat that is missing counts as zero, and a null or empty
 * activity list gives a null FirstActivity and an empty RecentStats.
 */
package com.valdelor.bungiemobile.experiences.legend.summary;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyActivityHistoryResults;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityTypeDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyDestinationDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyHistoricalStatsActivity;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyHistoricalStatsPeriodGroup;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyHistoricalStatsValue;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;
import com.valdelor.bungiemobile.utilities.bnetdata.DestinyHistoricalStat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CharacterSummaryModel {

    /**
     * Null when the response has no activities.
     */
    public final FirstActivity m_firstActivity;
    public final RecentStats m_recentStats;

    public CharacterSummaryModel(final BnetDestinyActivityHistoryResults results) {

        final BnetDatabaseWorld worldDb = BnetApp.assetManager().worldDatabase;
        final List<BnetDestinyHistoricalStatsPeriodGroup> activities = results.activities;

        if (activities != null && activities.size() > 0) {
            final BnetDestinyHistoricalStatsPeriodGroup firstActivityStats = activities.get(0);
            // The first group has to carry activityDetails; its referenceId is the hash used to
            // look up the activity definition.
            final BnetDestinyHistoricalStatsActivity apiDetails = firstActivityStats.activityDetails;

            m_firstActivity = new FirstActivity(apiDetails.instanceId, apiDetails.referenceId, worldDb);
        } else {
            m_firstActivity = null;
        }

        m_recentStats = new RecentStats(activities);
    }

    public static class FirstActivity {
        public final String m_instanceId;
        public final BnetDestinyActivityDefinition activityDefinition;
        public final BnetDestinyDestinationDefinition destinationDefinition;
        public final BnetDestinyActivityTypeDefinition activityTypeDefinition;

        /**
         * activityHash keys the activity lookup. The destination and activity type hashes are read
         * from the definition it returns, so both stay null when the activity is not found.
         */
        public FirstActivity(final String instanceId, final Long activityHash, final BnetDatabaseWorld worldDatabase) {
            m_instanceId = instanceId;

            activityDefinition = worldDatabase.getBnetDestinyActivityDefinition(activityHash);

            if (activityDefinition != null) {
                // Destination def
                final Long destinationHash = activityDefinition.destinationHash;
                destinationDefinition = worldDatabase.getBnetDestinyDestinationDefinition(destinationHash);

                // Activity type def
                final Long activityTypeHash = activityDefinition.activityTypeHash;
                activityTypeDefinition = worldDatabase.getBnetDestinyActivityTypeDefinition(activityTypeHash);
            } else {
                destinationDefinition = null;
                activityTypeDefinition = null;
            }
        }
    }

    /**
     * Picks which per-activity series to graph: the KDa values if any selected activity has deaths
     * above zero, and raw kills otherwise.
     */
    public static class RecentStats {

        /**
         * Upper bound on how many activities are graphed and summed.
         */
        private static final int NUM_ACTIVITIES = 5;
        public final List<Double> values;
        public final double totalKills;
        public final double totalDeaths;
        public final DestinyHistoricalStat destinyHistoricalStat;

        public RecentStats(final List<BnetDestinyHistoricalStatsPeriodGroup> activityStatsPeriodGroups) {

            if (activityStatsPeriodGroups != null && activityStatsPeriodGroups.size() != 0) {

                List<Double> values;

                int numOfActs = activityStatsPeriodGroups.size();
                int numOfActsToGet = Math.min(NUM_ACTIVITIES, activityStatsPeriodGroups.size());
                // Takes the last entries, not the first. With 8 groups, numOfActsToGet is 5 and
                // the sublist spans indices 3 to 7; with 3 groups it spans all three.
                List<BnetDestinyHistoricalStatsPeriodGroup> subPeriodGroups = activityStatsPeriodGroups.subList(numOfActs - numOfActsToGet, numOfActs);

                List<Double> kdaValues = new ArrayList<Double>();
                List<Double> killValues = new ArrayList<Double>();
                boolean includeDeathValues = false;

                double killTotal = 0;
                double deathTotal = 0;

                for (BnetDestinyHistoricalStatsPeriodGroup ac : subPeriodGroups) {

                    Map<String, BnetDestinyHistoricalStatsValue> stats = ac.values;

                    final double kills = getBasicValue(stats, DestinyHistoricalStat.Kills);
                    final double kda = getBasicValue(stats, DestinyHistoricalStat.KDa);
                    final double deaths = getBasicValue(stats, DestinyHistoricalStat.Deaths);

                    killValues.add(kills);
                    kdaValues.add(kda);

                    killTotal += kills;
                    deathTotal += deaths;

                    // A single activity with at least one death is enough to switch the whole
                    // series to KDa.
                    if (!includeDeathValues && deaths > 0) {
                        includeDeathValues = true;
                    }
                }

                // Example: deaths of 0, 0 and 0 graph the kill counts, while deaths of 0, 1 and 0
                // graph the KDa values of all three. totalKills and totalDeaths sum only the
                // selected activities.
                if (!includeDeathValues) {
                    values = killValues;
                } else {
                    values = kdaValues;
                }

                this.values = values;
                // Records which statistic values holds.
                this.destinyHistoricalStat = includeDeathValues ? DestinyHistoricalStat.KDa : DestinyHistoricalStat.Kills;

                totalKills = killTotal;
                totalDeaths = deathTotal;
            } else {

                // With no activities, values is empty, both totals are zero, and the stat defaults
                // to Kills.
                values = new ArrayList<Double>();
                totalKills = 0;
                totalDeaths = 0;
                destinyHistoricalStat = DestinyHistoricalStat.Kills;
            }
        }
    }

    /**
     * Looks the stat up by its id string and returns 0 when the stat, its basic entry or its value
     * is absent, so a missing Deaths entry counts as no deaths.
     */
    private static double getBasicValue(final Map<String, BnetDestinyHistoricalStatsValue> statValues, final DestinyHistoricalStat destinyHistoricalStat) {
        double value = 0f;
        final String statId = destinyHistoricalStat.getStatId();
        final BnetDestinyHistoricalStatsValue stat = statValues.get(statId);
        if (stat != null && stat.basic != null && stat.basic.value != null) {
            value = stat.basic.value;
        }
        return value;
    }
}
