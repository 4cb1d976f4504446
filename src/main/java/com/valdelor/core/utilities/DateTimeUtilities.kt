/*
 * Static wrapper that formats a Joda DateTime with a DateTimeFormat by delegating to the DateTime
 * extension function.
 */
package com.valdelor.core.utilities

import android.content.Context
import org.joda.time.DateTime

abstract class DateTimeUtilities {

    companion object {

        fun toFormattedString(context: Context, dateTime: DateTime, format: DateTimeFormat): String {
            return dateTime.toFormattedString(context, format)
        }
    }
}
