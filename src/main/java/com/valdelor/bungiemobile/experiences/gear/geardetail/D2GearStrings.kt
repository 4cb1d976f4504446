/*
 * Builds a localized "expires in" text for a bounty. A null time gives null, and a time that is
 * not after now gives the expired string. A future time is split into whole days, hours and
 * minutes, each truncated, and at most two of these units are joined with spaces.
 */
package com.valdelor.bungiemobile.experiences.gear.geardetail

import android.content.Context

import com.valdelor.bungiemobile.R

import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.Hours
import org.joda.time.Minutes
import org.joda.time.Seconds

abstract class D2GearStrings {
    companion object {
        fun bountyExpirationDescription(context: Context, expirationDateTime: DateTime?): String? {
            if (expirationDateTime == null) return null
            val now = DateTime.now()
            return when {
                expirationDateTime.isAfterNow -> {
                    // Show N days, M hours, L minutes
                    val diff = Seconds.secondsBetween(now, expirationDateTime)
                    val days = Days.standardDaysIn(diff)
                    val remaining = diff.minus(days.toStandardSeconds().seconds)
                    val hours = Hours.standardHoursIn(remaining)
                    val minutes =
                        Minutes.standardMinutesIn(remaining.minus(hours.toStandardSeconds().seconds))
                        // If days is 1, append 1 day
                    val daysText = if (days.days == 1) {
                        context.getString(R.string.BOUNTIES_1_day)
                    } else {
                        context.getString(R.string.BOUNTIES_days_format, days.days)
                    }

                    // If hours is 1, append 1 hour
                    val hoursText = if (hours.hours == 1) {
                        context.getString(R.string.BOUNTIES_1_hour)
                    } else {
                        context.getString(R.string.BOUNTIES_hours_format, hours.hours)
                    }

                    // If minutes is 1, append 1 minute
                    val minutesText = if (minutes.minutes == 1) {
                        context.getString(R.string.BOUNTIES_1_minute)
                    } else {
                        context.getString(R.string.BOUNTIES_minutes_format, minutes.minutes)
                    }

                    // Each part is appended only when its count is above zero, and a space goes in
                    // only once something is already present.
                    var result = ""

                    if (days.days > 0) {
                        result += daysText
                    }

                    if (hours.hours > 0) {
                        if (result.isNotEmpty()) result += " "

                        result += hoursText
                    }

                    // Minutes appear only when no days remain, and then only if some minutes
                    // remain or the hours are zero. As a result, 45 s left gives days, hours and
                    // minutes all 0, and the text still shows "0 minutes" instead of being empty.
                    if (days.days == 0) {
                        if (hours.hours == 0 || minutes.minutes > 0) {
                            if (result.isNotEmpty()) result += " "

                            result += minutesText
                        }
                    }

                    // This `return` leaves the function directly from inside the `when` branch.
                    return context.getString(R.string.BOUNTIES_expires_in_format, result)
                }
                else -> {
                    context.getString(R.string.BOUNTIES_expired_description)
                }
            }
        }
    }
}
