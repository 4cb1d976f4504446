/*
 * Fills a spinner with the titles of three time-period options and converts between a spinner
 * position and the option at that position. The position of each option in OPTIONS is its index in
 * the adapter, and the two lookup methods fall back to AllTime, at index 0, for anything they
 * cannot match.
 */
package com.valdelor.bungiemobile.experiences.stats.statshome;

import com.valdelor.bungiemobile.R;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.widget.ArrayAdapter;

import com.valdelor.bungiemobile.experiences.stats.statshome.model.StatsHistoricalPeriodOption;

public class StatsHomeTimePeriodFilterAdapter extends ArrayAdapter<String> {

    /**
     * The order here sets the spinner positions: AllTime is 0, Last30Days is 1 and Last7Days is 2.
     */
    private static final StatsHistoricalPeriodOption[] OPTIONS = {
            StatsHistoricalPeriodOption.AllTime,
            StatsHistoricalPeriodOption.Last30Days,
            StatsHistoricalPeriodOption.Last7Days };

    public StatsHomeTimePeriodFilterAdapter(@NonNull Context context) {
        super(context, R.layout.stats_time_period_filter_item);

        this.setDropDownViewResource(R.layout.stats_time_period_filter_dropdown_item);

        // Titles are added in OPTIONS order, so adapter row i always shows OPTIONS[i].
        for (final StatsHistoricalPeriodOption option : OPTIONS) {
            final @StringRes int titleResId = option.getTitleResId();
            final String title = context.getString(titleResId);
            this.add(title);
        }
    }

    @NonNull
    public StatsHistoricalPeriodOption getHistoricalPeriodOption(int periodOptionIndex) {
        StatsHistoricalPeriodOption result = StatsHistoricalPeriodOption.AllTime;
        if (periodOptionIndex >= 0 && periodOptionIndex < OPTIONS.length) {
            result = OPTIONS[periodOptionIndex];
        }
        return result;
    }

    /**
     * Searches OPTIONS with identity comparison; an option that is not in the array gives 0, the
     * AllTime position.
     */
    public int getPeriodOptionIndex(@NonNull StatsHistoricalPeriodOption option) {
        int result = 0;
        for (int i  = 0; i < OPTIONS.length; ++i) {
            final StatsHistoricalPeriodOption optionAtIndex = OPTIONS[i];
            if (optionAtIndex == option) {
                result = i;
                break;
            }
        }
        return result;
    }
}
