/*
 * Extension that formats a Joda DateTime by converting it to a java.util.Date and applying the
 * format's cached DateFormat.
 */
package com.valdelor.core.utilities

import android.content.Context
import org.joda.time.DateTime

fun DateTime.toFormattedString(context: Context, dateTimeFormat: DateTimeFormat): String {
    val date = this.toDate()
    return dateTimeFormat.getDateFormat(context).format(date)
}
