/*
 * Turns a fireteam's creation time into a short "time since" label: a month-and-day date once at
 * least a full day has passed, otherwise an hours or minutes duration, and a fixed seconds string
 * below one minute.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam.landing.page.fireteams.viewholder;

import android.content.Context;

import com.valdelor.bungiemobile.R;
import com.valdelor.core.utilities.DateTimeFormat;
import com.valdelor.core.utilities.DateTime_UtilitiesKt;
import com.valdelor.core.utilities.DateUtilities;

import org.joda.time.DateTime;
import org.joda.time.DurationFieldType;
import org.joda.time.Period;
import org.joda.time.PeriodType;

public abstract class FireteamIdentityViewHolderKt {
    static final String fireteamCreationDateFormatted(DateTime firetimeCreationDate, Context context) {
        DateTime now = DateTime.now();
        // PeriodType.dayTime() has no months or weeks, so a 40-day gap reads as 40 days rather
        // than being moved into larger units.
        Period period = new Period(firetimeCreationDate, now, PeriodType.dayTime());
        int days = period.get(DurationFieldType.days());
        if (days > 0) {
            // With dates over a day old, we will just try to show the actual date
            // ("August 2")
            return DateTime_UtilitiesKt.toFormattedString(firetimeCreationDate, context, DateTimeFormat.MonthDay);
        }
        int hours = period.get(DurationFieldType.hours());
        if (hours > 0) {
            // "2 hrs"
            return DateUtilities.getDurationDisplayText(period, context);
        }
        int minutes = period.get(DurationFieldType.minutes());
        if (minutes > 0) {
            // Only the minutes field is passed on, so seconds are dropped: 5 min 40 s is shown as
            // 5 minutes.
            return DateUtilities.getDurationDisplayText(Period.minutes(minutes), context);
        } else {
            // This branch is also reached when the creation date lies in the future, because every
            // field of the period is then negative.
            return context.getString(R.string.DATE_FORMAT_time_since_short_seconds);
        }
    }
}
