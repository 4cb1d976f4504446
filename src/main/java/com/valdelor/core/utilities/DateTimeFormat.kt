/*
 * Date patterns read from string resources, each constant building a SimpleDateFormat for the
 * default locale on first use and caching it.
 */
package com.valdelor.core.utilities

import android.content.Context
import androidx.annotation.StringRes
import com.valdelor.core.R
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

enum class DateTimeFormat(@StringRes private val patternRes: Int) {
    MonthDay(R.string.DateTimeFormat_MonthDay),
    MonthDayTime(R.string.DateTimeFormat_MonthDayTime);

    /**
     * Cached per constant and reused after the first call, so a later change of default locale or
     * resource configuration does not change the format.
     */
    private var _dateFormat: DateFormat? = null
    fun getDateFormat(context: Context): DateFormat {
        var format = _dateFormat
        if (format != null) {
            return format
        } else {
            val patternString = context.getString(this.patternRes)
            val locale = Locale.getDefault()
            format = SimpleDateFormat(patternString, locale)
            _dateFormat = format
            return format
        }
    }
}
