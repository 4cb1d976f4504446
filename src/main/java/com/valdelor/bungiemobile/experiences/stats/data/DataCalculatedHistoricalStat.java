/*
 * Pairs a computed double stat value with its stat definition, and sorts lists of these so the
 * highest value comes first.
 */
package com.valdelor.bungiemobile.experiences.stats.data;

import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyHistoricalStatsDefinition;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DataCalculatedHistoricalStat {
    private final double m_value;
    private final BnetDestinyHistoricalStatsDefinition m_statsDefinition;

    public DataCalculatedHistoricalStat(double value, BnetDestinyHistoricalStatsDefinition statsDefinition) {
        m_value = value;
        m_statsDefinition = statsDefinition;
    }

    public double getValue() {
        return m_value;
    }
    public int getIntValue() {
        // Math.round rounds halves up, so 2.5 gives 3 and -2.5 gives -2, and the long result is
        // then cast to int.
        return (int) Math.round(m_value);
    }

    public final BnetDestinyHistoricalStatsDefinition getStatsDefinition() {
        return m_statsDefinition;
    }

    public static class Sorter implements Comparator<DataCalculatedHistoricalStat> {
        @Override
        public int compare(DataCalculatedHistoricalStat lhs, DataCalculatedHistoricalStat rhs) {
            // Negating Double.compare orders values descending, so 5.0 comes before 3.0. Because
            // Double.compare ranks NaN above every number, NaN values sort to the front.
            return Double.compare(lhs.getValue(), rhs.getValue()) * -1;
        }
    }

    public static void sort(List<DataCalculatedHistoricalStat> calculatedHistoricalStats) {
        // A null list is ignored. Collections.sort sorts in place and is stable, so equal values
        // keep their relative order.
        if (calculatedHistoricalStats != null) {
            Collections.sort(calculatedHistoricalStats, new Sorter());
        }
    }
}
