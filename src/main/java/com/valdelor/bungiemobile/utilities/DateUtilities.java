package com.valdelor.bungiemobile.utilities;

import android.content.Context;

import com.valdelor.bungiemobile.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.DurationFieldType;
import org.joda.time.Period;
import org.joda.time.PeriodType;

public class DateUtilities {

    /**
     * Field set for getTimeSinceDate. Months and weeks are left out, so any gap under a year falls
     * wholly into days: 40 days stays 40 days, not 1 month and 10 days. Milliseconds are dropped.
     */
    private static DurationFieldType[] s_mhdFieldType = new DurationFieldType[] { DurationFieldType.seconds(), DurationFieldType.minutes(), DurationFieldType.hours(), DurationFieldType.days(), DurationFieldType.years() };
    private static PeriodType s_mhdPeriodType = PeriodType.forFields(s_mhdFieldType);

    /**
     * Returns a short description of the date using the joda datetime format and
     * the system default locale
     */
    public static String getFullDateAndTime(DateTime dt, Context context) {
        String datePattern = context.getString(R.string.DATE_UTIL_date_pattern_short);
        return getLocalizedDate(datePattern, dt);
    }

    /**
     * Returns a short description of the date
     */
    public static String getShortDate(Date dt, Context context) {
        String datePattern = context.getString(R.string.DATE_UTIL_date_pattern_full);
        return getLocalizedDate(datePattern, dt);
    }

    /**
     * Returns a short description of the date showing the month and day
     */
    public static String getMonthAndDay(Date dt, Context context) {
        String datePattern = context.getString(R.string.DATE_UTIL_date_pattern_shortened);
        return getLocalizedDate(datePattern, dt);
    }

    /**
     * Returns a short description of the date using the androidDate format and
     * the system default locale
     */
    private static String getLocalizedDate(String format, Date dt) {
        // A new formatter is built per call because SimpleDateFormat is not thread-safe. The
        // pattern comes from a string resource, so an invalid pattern there throws
        // IllegalArgumentException at call time.
        SimpleDateFormat androidDateFormat = new SimpleDateFormat(format, Locale.getDefault());
        return androidDateFormat.format(dt);
    }

    /**
     * Returns a short description of the time since the date
     *  As your input time gets further away from the current time these texts
     *  become more vague
     * @param dt The date to describe
     * @return The relative time description of the date
     */
    public static String getTimeSinceDate(DateTime dt, Context context) {
        // Argument order gives positive fields for past dates. A future dt gives negative fields,
        // fails every check below and falls through to the "just now" text.
        Period diffMHD = new Period(dt, DateTime.now(), s_mhdPeriodType);
        String relativeTimeTextRes;

        // Checked from the largest unit down so only the biggest nonzero unit is used. For
        // example, 2 days 5 hours shows the month-and-day date, not the hours text.
        if (diffMHD.getYears() > 0) {
            relativeTimeTextRes = getFullDate(dt, context);
        } else if (diffMHD.getDays() > 0) {
            relativeTimeTextRes = getMonthAndDay(dt, context);
        } else if (diffMHD.getHours() > 0) {
            relativeTimeTextRes = context.getString(R.string.DATE_last_seen_xh_ago, diffMHD.getHours());
        } else if (diffMHD.getMinutes() > 0) {
            relativeTimeTextRes = context.getString(R.string.DATE_last_seen_xm_ago, diffMHD.getMinutes());
        } else {
            relativeTimeTextRes = context.getString(R.string.DATE_last_seen_just_now);
        }

        return relativeTimeTextRes;
    }

    /**
     * Gets the time until a "time since short" formatted string shows a time
     *  This function is not correct for large differences between dates but
     *  we don't show seconds until within a minute so this is fine.
     */
    public static String getTimeUntilDate(DateTime dateTime, Context context) {
        // Uses the standard period type, so days holds only what remains after whole weeks and
        // months. For example, 9 days until the date gives days 2.
        final Period diffMHD = new Period(DateTime.now(), dateTime );
        String relativeTimeTextRes;
        // Returns null when the date is under a minute away or already past, so callers must
        // handle null.
        if (diffMHD.getDays() > 0) {
            relativeTimeTextRes = context.getString(R.string.DATE_last_seen_short_d_ago_h_m,
                    diffMHD.getDays(),
                    diffMHD.getHours(),
                    diffMHD.getMinutes());
        } else if (diffMHD.getHours() > 0) {
            relativeTimeTextRes = context.getString(R.string.DATE_last_seen_short_h_ago_m, diffMHD.getHours(), diffMHD.getMinutes());
        } else if (diffMHD.getMinutes() > 0) {
            relativeTimeTextRes = context.getString(R.string.DATE_last_seen_short_m, diffMHD.getMinutes());
        } else {
            // Opted to not return a message if the time until is seconds.
            relativeTimeTextRes = null;
        }
        return relativeTimeTextRes;
    }

    /**
     * Returns a short description of the date in the short format.
     */
    public static String getTimeSinceShort(DateTime dateTime, Context context) {
        // Day-time period type, so days holds the whole number of days. A future date falls
        // through to the "just now" text.
        final Period diffMHD = new Period(dateTime, DateTime.now(), PeriodType.dayTime() );
        String shortTimeTextRes;
        if (diffMHD.getDays() > 0) {
            shortTimeTextRes = context.getString(R.string.DATE_last_seen_short_xd_ago, diffMHD.getDays());
        } else if (diffMHD.getHours() > 0) {
            shortTimeTextRes = context.getString(R.string.DATE_last_seen_short_xh_ago, diffMHD.getHours());
        } else if (diffMHD.getMinutes() > 0) {
            shortTimeTextRes = context.getString(R.string.DATE_last_seen_short_xm_ago, diffMHD.getMinutes());
        } else {
            shortTimeTextRes = context.getString(R.string.DATE_last_seen_just_now_short);
        }
        return shortTimeTextRes;
    }

    public static String getFullDate(DateTime date, Context context) {
        String datePattern = context.getString(R.string.DATE_UTIL_date_pattern_short);
        return getLocalizedDate(datePattern, date);
    }

    public static String getMonthAndDay(DateTime date, Context context) {
        String datePattern = context.getString(R.string.DATE_UTIL_date_pattern_shortened);
        return getLocalizedDate(datePattern, date);
    }

    /**
     * Joda formats with the default locale, so month and day names follow the device language.
     */
    public static String getLocalizedDate(String format, DateTime dt) {
        return dt.toString(format, Locale.getDefault());
    }
}
