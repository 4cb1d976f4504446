/*
 * Builds an intent that opens the calendar event editor prefilled for a scheduled fireteam, or
 * returns null when the summary has no scheduled time.
 */
package com.valdelor.bungiemobile.utilities.bnetdata.extensions.fireteam

import android.content.Intent
import android.provider.CalendarContract

import com.valdelor.bungienet.platform.codegen.contracts.fireteam.BnetFireteamSummary

import org.joda.time.DurationFieldType

fun BnetFireteamSummary.createCalendarIntent(): Intent? {
    return scheduledTime?.let { timeStart ->
        val title = title
        // Events are fixed at one hour, so a start of 20:00 gives an end of 21:00; both are passed
        // to the calendar as epoch milliseconds.
        val timeEnd = timeStart.withFieldAdded(DurationFieldType.hours(), 1)
        val beginTime = timeStart.millis
        val endTime = timeEnd.millis

        Intent(Intent.ACTION_EDIT)
            .setType("vnd.android.cursor.item/event")
            .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginTime)
            .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime)
            .putExtra(CalendarContract.Events.ALL_DAY, false)
            .putExtra(CalendarContract.Events.TITLE, title)
            .putExtra(CalendarContract.Events.EVENT_LOCATION, platform?.name)
    }
}
