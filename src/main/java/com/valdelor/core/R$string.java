/*
 * Holds integer resource identifiers for string resources as public constants, grouped by name
 * prefix, in a class whose private constructor prevents instances.
 */
package com.valdelor.core;

public final class R$string {
    /**
     * Identifiers for the BIGFILEDOWNLOAD and FILEDOWNLOAD notification strings are kept apart,
     * each under its own prefix.
     */
    public static final int BIGFILEDOWNLOAD_notification_long_title = 2131886270;
    /**
     * DATE_FORMAT_time_ago_long_* identifiers, one per unit from seconds up to years.
     */
    public static final int DATE_FORMAT_time_ago_long_days = 2131886766;
    public static final int DATE_FORMAT_time_ago_long_hours = 2131886767;
    public static final int DATE_FORMAT_time_ago_long_minutes = 2131886768;
    public static final int DATE_FORMAT_time_ago_long_months = 2131886769;
    public static final int DATE_FORMAT_time_ago_long_seconds = 2131886770;
    public static final int DATE_FORMAT_time_ago_long_weeks = 2131886771;
    public static final int DATE_FORMAT_time_ago_long_years = 2131886772;
    /**
     * DATE_FORMAT_time_since_* identifiers, covering long and short variants per unit plus an
     * under-a-minute entry.
     */
    public static final int DATE_FORMAT_time_since_hours = 2131886773;
    public static final int DATE_FORMAT_time_since_long_days = 2131886774;
    public static final int DATE_FORMAT_time_since_long_hours = 2131886775;
    public static final int DATE_FORMAT_time_since_long_minutes = 2131886776;
    public static final int DATE_FORMAT_time_since_long_months = 2131886777;
    public static final int DATE_FORMAT_time_since_long_seconds = 2131886778;
    public static final int DATE_FORMAT_time_since_long_years = 2131886780;
    public static final int DATE_FORMAT_time_since_minutes = 2131886781;
    public static final int DATE_FORMAT_time_since_short_days = 2131886782;
    public static final int DATE_FORMAT_time_since_short_hours = 2131886783;
    public static final int DATE_FORMAT_time_since_short_minutes = 2131886784;
    public static final int DATE_FORMAT_time_since_short_seconds = 2131886785;
    public static final int DATE_FORMAT_time_since_under_a_minute = 2131886786;
    /**
     * DATE_FORMAT_time_until_* identifiers for days, hours and minutes.
     */
    public static final int DATE_FORMAT_time_until_days = 2131886787;
    public static final int DATE_FORMAT_time_until_hours = 2131886788;
    public static final int DATE_FORMAT_time_until_minutes = 2131886789;
    /**
     * DATE_time_ago_* identifiers, one per unit, plus a just entry.
     */
    public static final int DATE_time_ago_day = 2131886790;
    public static final int DATE_time_ago_hour = 2131886791;
    public static final int DATE_time_ago_just = 2131886792;
    public static final int DATE_time_ago_minute = 2131886793;
    public static final int DATE_time_ago_month = 2131886794;
    public static final int DATE_time_ago_second = 2131886795;
    public static final int DATE_time_ago_week = 2131886796;
    public static final int DATE_time_ago_year = 2131886797;
    /**
     * Identifiers for the DISABLED, DateTimeFormat and NULL entries, each under its own prefix.
     */
    public static final int DISABLED_android_version_explanation = 2131886804;
    public static final int DateTimeFormat_MonthDay = 2131886809;
    public static final int DateTimeFormat_MonthDayTime = 2131886810;
    public static final int FILEDOWNLOAD_notification = 2131886837;
    public static final int NULL_default_string = 2131887737;
    /**
     * VALIDATE_* identifiers, one each for REGEX and REQUIRED and a max and min pair for
     * STRINGLEN.
     */
    public static final int VALIDATE_REGEX = 2131888155;
    public static final int VALIDATE_REQUIRED = 2131888156;
    public static final int VALIDATE_STRINGLEN_max = 2131888157;
    public static final int VALIDATE_STRINGLEN_min = 2131888158;

    /**
     * Private so the class serves only as a holder of constants.
     */
    private R$string() {}
}
