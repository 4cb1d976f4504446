/*
 * Works out how long remains until a vendor's stock refreshes and formats that time as localized
 * text. timeUntilRefresh gives the span from now to the refresh time, or null when that time is
 * not in the future or lies more than 365 days away. getTimeRemaining uses that as a gate and
 * prints months, days, hours and minutes, returning an empty string when the gate fails.
 * getStockRefreshTitle wraps a non-empty result in the wishlist stock warning string and otherwise
 * returns null.
 */
package com.valdelor.bungiemobile.utilities.bnetdata;

import android.content.Context;

import com.valdelor.bungiemobile.R;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.joda.time.DurationFieldType;
import org.joda.time.Interval;
import org.joda.time.Period;
import org.joda.time.PeriodType;
import org.joda.time.format.PeriodFormatter;
import org.joda.time.format.PeriodFormatterBuilder;

public class BnetDestinyVendorUtilities {

    public static Interval timeUntilRefresh(DateTime stockRefreshDate) {
        Interval stockRefreshInterval = null;
        // A refresh time at or before now leaves the interval null; Interval would also throw if
        // its end preceded its start.
        if (stockRefreshDate.isAfterNow()) {
            stockRefreshInterval = new Interval(DateTime.now(), stockRefreshDate);

            // Invalidate any interval that is over a year
            final Duration duration = new Duration(stockRefreshInterval);
            if (duration.isLongerThan(Duration.standardDays(365))) {
                stockRefreshInterval = null;
            }
        }

        return stockRefreshInterval;
    }

    public static String getStockRefreshTitle(Context context, DateTime stockRefreshTime) {
        String stockRefreshTitle = null;

        String timeRemaining = BnetDestinyVendorUtilities.getTimeRemaining(context, stockRefreshTime);
        if (timeRemaining != null && timeRemaining.length() > 0) {
            stockRefreshTitle = context.getString(R.string.wishlist_stock_warning, timeRemaining);
        }

        return stockRefreshTitle;
    }

    public static String getTimeRemaining(Context context, DateTime endingTime) {
        String formattedTime = "";

        // A time exactly equal to now passes this test but then fails isAfterNow inside
        // timeUntilRefresh, so it still yields the empty string.
        if (!endingTime.isBeforeNow()) {
            final Interval timeRemaining = timeUntilRefresh(endingTime);

            if (timeRemaining != null) {
                PeriodFormatterBuilder periodFormatterBuilder = new PeriodFormatterBuilder();

                // Each field is followed by its localized suffix and then a space that is printed
                // only after an earlier field has been printed. Under the builder's default zero
                // rule, zero fields are skipped, except that minutes prints 0 when every field is
                // zero.
                periodFormatterBuilder.appendMonths();
                periodFormatterBuilder.appendSuffix(context.getString(R.string.time_month));
                periodFormatterBuilder.appendSeparatorIfFieldsBefore(" ");

                periodFormatterBuilder.appendDays();
                periodFormatterBuilder.appendSuffix(context.getString(R.string.time_days));
                periodFormatterBuilder.appendSeparatorIfFieldsBefore(" ");

                periodFormatterBuilder.appendHours();
                periodFormatterBuilder.appendSuffix(context.getString(R.string.time_hours));
                periodFormatterBuilder.appendSeparatorIfFieldsBefore(" ");

                periodFormatterBuilder.appendMinutes();
                periodFormatterBuilder.appendSuffix(context.getString(R.string.time_minutes));

                PeriodFormatter periodFormatter = periodFormatterBuilder.toFormatter();

                // The period is measured from a fresh reading of now rather than from the
                // interval's start, so the two clock readings can differ slightly.
                DateTime startDateTime = new DateTime();
                DurationFieldType durationFieldTypes[] = new DurationFieldType[] {
                        DurationFieldType.months(),
                        DurationFieldType.days(),
                        DurationFieldType.hours(),
                        DurationFieldType.minutes(),
                };
                // Limiting the type to these four fields keeps years, weeks and seconds out of the
                // output. Ten days prints as 10 days rather than 1 week and 3 days, and leftover
                // seconds are dropped.
                final PeriodType formatPeriod = PeriodType.forFields(durationFieldTypes);
                final Period neededTimePeriod = new Period(startDateTime, endingTime, formatPeriod);
                final String printPeriod = periodFormatter.print(neededTimePeriod);

                formattedTime = printPeriod;
            }
        }

        return formattedTime;
    }
}
