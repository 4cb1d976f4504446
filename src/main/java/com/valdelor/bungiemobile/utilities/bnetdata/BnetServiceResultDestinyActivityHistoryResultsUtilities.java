/*
 * Pulls the activity entries out of an activity history response, optionally keeping only those
 * whose period falls inside a given time interval. The result is a new list in the response's
 * order. It is empty rather than null when the response or any nested level is missing.
 */
package com.valdelor.bungiemobile.utilities.bnetdata;

import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyActivityHistoryResults;
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyHistoricalStatsPeriodGroup;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Interval;

public class BnetServiceResultDestinyActivityHistoryResultsUtilities {

    public static List<BnetDestinyHistoricalStatsPeriodGroup> getStatsPeriodGroups(BnetServiceResultDestinyActivityHistoryResults data, Interval limitTo) {

        List<BnetDestinyHistoricalStatsPeriodGroup> statPeriodGroups = new ArrayList<>();
        if (data != null && data.data != null && data.data.activities != null) {
            final List<BnetDestinyHistoricalStatsPeriodGroup> activities = data.data.activities;

            for (BnetDestinyHistoricalStatsPeriodGroup activity : activities) {
                final DateTime period = activity.period;

                // A null limitTo turns filtering off. Otherwise an activity with no period is
                // dropped, and Interval.contains counts the start instant as inside but the end
                // instant as outside.
                boolean isInTimeLimit = (limitTo == null);
                if (!isInTimeLimit) {
                    // only add if the activity is within our normal range
                    isInTimeLimit = (period != null && limitTo.contains(period));
                }

                if (isInTimeLimit) {
                    statPeriodGroups.add(activity);
                }
            }
        }
        return statPeriodGroups;
    }

}
