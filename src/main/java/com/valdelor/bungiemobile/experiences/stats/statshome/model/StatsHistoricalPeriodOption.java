/*
 * Maps each period choice to a string resource, an API period type and a day count, and turns that
 * into a Joda start time, end time and interval. The AllTime choice yields no dates at all, while
 * each Daily choice yields a window that ends at the current moment.
 */
package com.valdelor.bungiemobile.experiences.stats.statshome.model;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetPeriodType;

import org.joda.time.DateTime;
import org.joda.time.Interval;

/**
 * Describes the period of time that a query will retrieve data for.
 */
public enum StatsHistoricalPeriodOption {
    AllTime(R.string.stats_home_stat_period_all_time, BnetPeriodType.AllTime, 0),
    Last30Days(R.string.stats_home_stat_period_last_30_days, BnetPeriodType.Daily, 30),
    Last7Days(R.string.stats_home_stat_period_last_7_days, BnetPeriodType.Daily, 7),
    ;

    private final int m_titleResId;
    private final BnetPeriodType m_periodType;
    private final int m_daysIntoThePast; // Number of days that data will be retrieved for.

    StatsHistoricalPeriodOption(int titleResId, BnetPeriodType periodType, int daysIntoThePast) {
        m_titleResId = titleResId;
        m_periodType = periodType;
        m_daysIntoThePast = daysIntoThePast;
    }

    public int getTitleResId() {
        return m_titleResId;
    }

    public BnetPeriodType getPeriodType() {
        return m_periodType;
    }

    public DateTime getDayStart() {
        // For Last30Days this is the current moment minus 30 days; for AllTime it is null,
        // whatever the day count is.
        return m_periodType == BnetPeriodType.AllTime ? null : DateTime.now().minusDays(m_daysIntoThePast);
    }

    public DateTime getDayEnd() {
        return m_periodType == BnetPeriodType.AllTime ? null : DateTime.now();
    }

    /**
     * Returns null when either end is null, so AllTime gives a null interval. Last7Days gives a
     * span running from seven days ago to now.
     */
    public Interval getInterval() {
        Interval interval = null;

        DateTime dayStart = getDayStart();
        DateTime dayEnd = getDayEnd();
        if (dayStart != null && dayEnd != null) {
            interval = new Interval(dayStart, dayEnd);
        }

        return interval;
    }
}
