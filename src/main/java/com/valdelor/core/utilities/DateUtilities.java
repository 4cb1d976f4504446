package com.valdelor.core.utilities;

import android.content.Context;
import android.text.format.DateUtils;

import com.valdelor.core.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.DurationFieldType;
import org.joda.time.Instant;
import org.joda.time.Period;
import org.joda.time.PeriodType;

public abstract class DateUtilities {

	// Used for getting the duration at a glance in seconds, minutes, hours, days and years

	private static DurationFieldType[] s_mhdFieldType = new DurationFieldType[]{
			DurationFieldType.seconds(),
			DurationFieldType.minutes(),
			DurationFieldType.hours(),
			DurationFieldType.days(),
			DurationFieldType.years()
	};

	private static PeriodType s_mhdPeriodType = PeriodType.forFields(s_mhdFieldType);

	/**
	 * Get a full date from a DateTime
	 * 
	 * @param dateTime the DateTime
	 * @param context the Context to pass to the date utilities
	 * @return the formatted date
	 */
	private static String getDate(DateTime dateTime, Context context) {
		// Date only, so any time of day is dropped.
		int flags = DateUtils.FORMAT_SHOW_DATE;
		return DateUtils.formatDateTime(context, dateTime.getMillis(), flags);
	}

	public static String getDayOfWeek(DateTime dateTime, Context context) {
		return DateUtilities.getDayOfWeek(dateTime.toDate(), context);
	}

	/**
	 * Get the amount of time between a date and now.
	 * 
	 * @param dTime the DateTime
	 * @param context the Context to pass to the date utilities
	 * @return the formatted date
	 */
	public static String getTimeSinceDate(DateTime dTime, Context context) {
		// Uses the seconds-to-years period type, so p.getDays() below can reach 364.
		Period p = new Period(dTime, DateTime.now(), s_mhdPeriodType);

		if(p.getYears() > 0) {
			return getFullDate(dTime, context);
		}

		if(p.getWeeks() > 0) {
			return getDayOfWeek(dTime, context);
		}

		if(p.getDays() > 0) {
			return getMonthAndDay(dTime, context);
		}

		if(p.getHours() > 0) {
			return context.getString(R.string.DATE_FORMAT_time_since_hours, p.getHours());
		}

		if(p.getMinutes() > 0) {
			return context.getString(R.string.DATE_FORMAT_time_since_minutes, p.getMinutes());
		}

		return context.getString(R.string.DATE_FORMAT_time_since_under_a_minute);
	}

	/**
	 * Get an absolute duration amount display string based on the amount of time left.
	 *
	 * @param duration the Period
	 * @param context the Context to pass to the date utilities
	 * @return the human readable days, hours and minutes
	 */
	public static String getDurationDisplayText(Period duration, Context context) {

		// Build a duration string based on the amount time left
		String durationText = null;

		// make sure we have a duration and a context
		if(duration != null && context != null) {

			// format as 4 days, 11 hours and 55 minutes
			if (duration.getDays() > 0) {
				durationText = context.getString(R.string.DATE_FORMAT_time_until_days, duration.getDays(), duration.getHours(), duration.getMinutes());
			}
			// format as 11 hours and 55 minutes
			else if (duration.getHours() > 0) {
				durationText = context.getString(R.string.DATE_FORMAT_time_until_hours, duration.getHours(), duration.getMinutes());
			}
			// format as 55 minutes
			else if (duration.getMinutes() > 0) {
				durationText = context.getString(R.string.DATE_FORMAT_time_until_minutes, duration.getMinutes());
			}
		}

		return durationText;
	}

	/**
	 * Get a short representation of how much time has elapsed since a date.
	 *
	 * i.e. 1 second, 16 minutes, 4 hours 3 days
	 *
	 * @param dTime the DateTime
	 * @param context the Context to pass to the date utilities
	 * @return the formatted string
	 */
	public static String getTimeSinceShort(DateTime dTime, Context context) {
		// Day-time period type, so days holds the whole number of days.
		Period p = new Period(dTime, DateTime.now(), PeriodType.dayTime());

		if(p.getDays() > 0) {
			return context.getString(R.string.DATE_FORMAT_time_since_short_days, p.getDays());
		}

		if(p.getHours() > 0) {
			return context.getString(R.string.DATE_FORMAT_time_since_short_hours, p.getHours());
		}

		if(p.getMinutes() > 0) {
			return context.getString(R.string.DATE_FORMAT_time_since_short_minutes, p.getMinutes());
		}

		return context.getString(R.string.DATE_FORMAT_time_since_short_seconds);
	}

	/**
	 * Get a long representation of how much time until a date.
	 *
	 * i.e., 7 months, 12 days, etc
	 *
	 * @param dTime the DateTime
	 * @param context the Context to pass to the date utilities
	 * @return the formatted string
	 */
	public static String getTimeUntil(DateTime dTime, Context context) {

		Period p = new Period(DateTime.now(), dTime);

		if(p.getYears() > 0) {
			return context.getString(R.string.DATE_FORMAT_time_since_long_years, p.getYears());
		}
		else if(p.getMonths() > 0) {
			return context.getString(R.string.DATE_FORMAT_time_since_long_months, p.getMonths());
		}
		else if(p.getDays() > 0 || p.getWeeks() > 0) {
			// Weeks and days are separate fields in a standard period, so they are added back
			// together. Example: 2 weeks 3 days gives 17.
			return context.getString(R.string.DATE_FORMAT_time_since_long_days, p.getDays() + (p.getWeeks() * 7));
		}
		else if(p.getHours() > 0) {
			return context.getString(R.string.DATE_FORMAT_time_since_long_hours, p.getHours());
		}
		else if(p.getMinutes() > 0) {
			return context.getString(R.string.DATE_FORMAT_time_since_long_minutes, p.getMinutes());
		}

		return context.getString(R.string.DATE_FORMAT_time_since_long_seconds);
	}

	public static String getTimeAgo(DateTime dTime, Context context) {
		// Null input gives null, not an empty string.
		if(dTime == null || context == null) {
			return null;
		}

		long interval = 0;

		DateTime now = new DateTime(DateTimeZone.UTC);

		Period p = new Period(dTime, now);
		int years = p.getYears();
		int months = p.getMonths();
		int weeks = p.getWeeks();
		int days = p.getDays();
		int hours = p.getHours();
		int minutes = p.getMinutes();
		int seconds = p.getSeconds();

		// The first non-zero field from years down wins. Example: 1 month 2 days gives the
		// single-month string.
		if (years != interval) {
			if (years == 1)
				return context.getString(R.string.DATE_time_ago_year);
			else
				return context.getString(R.string.DATE_FORMAT_time_ago_long_years, years);
		}

		if (months != interval) {
			if (months == 1)
				return context.getString(R.string.DATE_time_ago_month);
			else
				return context.getString(R.string.DATE_FORMAT_time_ago_long_months, months);
		}

		if (weeks != interval) {
			if (weeks == 1)
				return context.getString(R.string.DATE_time_ago_week);
			else
				return context.getString(R.string.DATE_FORMAT_time_ago_long_weeks, weeks);
		}

		if (days != interval) {
			if (days == 1)
				return context.getString(R.string.DATE_time_ago_day);
			else
				return context.getString(R.string.DATE_FORMAT_time_ago_long_days, days);
		}

		if (hours != interval) {
			if (hours == 1)
				return context.getString(R.string.DATE_time_ago_hour);
			else
				return context.getString(R.string.DATE_FORMAT_time_ago_long_hours, hours);
		}

		if (minutes != interval) {
			if (minutes == 1)
				return context.getString(R.string.DATE_time_ago_minute);
			else
				return context.getString(R.string.DATE_FORMAT_time_ago_long_minutes, minutes);
		}

		// Seconds must be positive. Zero or a negative value falls through to the "just" string.
		if (seconds > interval) {
			if (seconds == 1)
				return context.getString(R.string.DATE_time_ago_second);
			else
				return context.getString(R.string.DATE_FORMAT_time_ago_long_seconds, seconds);
		}

		return context.getString(R.string.DATE_time_ago_just);
	}

	public static String getTimeAgo(long timeInSeconds, Context context) {
		// Zero or negative epoch seconds give null.
		if(timeInSeconds > 0 && context != null) {
			Instant instant = Instant.ofEpochSecond(timeInSeconds);
			return getTimeAgo(instant.toDateTime(), context);
		}
		return null;
	}

	public static String getTimeAgo(String timeInSeconds, Context context) {
		if(timeInSeconds != null && timeInSeconds.length() != 0) {
			// Long.parseLong throws NumberFormatException on text that is not a whole number.
			return getTimeAgo(Long.parseLong(timeInSeconds), context);
		}
		return null;
	}

	public static String getFullDate(DateTime dateTime, Context context) {
		return getDate(dateTime, context);
	}

	public static String getMonthAndDay(DateTime dateTime, Context context) {
		return getDate(dateTime, context);
	}

	private static String getFullDate(Date date, Context context, int flags) {
		return getDate(date, context, flags);
	}

	public static String getMonthAndDay(Date date, Context context, int flags) {
		return getDate(date, context, flags);
	}

	/**
	 * The date alone in the short numeric form of the device's locale (such as 1/23/2024).
	 */
	public static String getShortDate(Date date, Context context) {
		return getDate(date, context, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NUMERIC_DATE);
	}

	/**
	 * Get the abbreviated day of the week (Sun, Mon, Tue, etc).
	 *
	 * @param date the date to retrieve
	 * @param context the context to use
	 * @return the abbreviated day of the week
	 */
	public static String getDayOfWeek(Date date, Context context) {
		// "EE" is the abbreviated day name in the device's default locale.
		return new SimpleDateFormat("EE", Locale.getDefault()).format(date);
	}

	private static String getDate(Date date, Context context, int flags) {
		// A flags value of 0 means date only.
		if(flags == 0) {
			flags = DateUtils.FORMAT_SHOW_DATE;
		}
		return DateUtils.formatDateTime(context, date.getTime(), flags);
	}

	/**
	 * Convert a Date to a time since (such as 3 hours ago, Wed, or Jan 23 depending on the amount of time)
	 *
	 * @param timestamp the date
	 * @param context the context
	 * @param flags format flags
	 * @return see description
	 */
	public static String getTimeSinceDate(Date timestamp, Context context, int flags) {
		// Both sides are truncated to whole seconds before subtracting. Each later division also
		// truncates, e.g. 3,700 s becomes 61 min, then 1 hour.
		long time = System.currentTimeMillis() / 1000L - timestamp.getTime() / 1000L;
		if (time < 60L) {
			return context.getString(R.string.DATE_FORMAT_time_since_under_a_minute);
		}
		time /= 60L;
		if (time < 60L) {
			return context.getString(R.string.DATE_FORMAT_time_since_minutes, new Object[]{ time });
		}
		time /= 60L;
		if (time < 24L) {
			return context.getString(R.string.DATE_FORMAT_time_since_hours, new Object[]{ time });
		}
		// Example: 90,000 s becomes 1,500 min, then 25 h, then 1 day, so the day-of-week is shown.
		time /= 24L;
		if (time < 7L) {
			return getDayOfWeek(timestamp, context);
		}
		// Dates at least a week old but under 365 days use the month-and-day form. Older dates use
		// the full date.
		if (time < 365L) {
			return getMonthAndDay(timestamp, context, flags);
		} else {
			return getFullDate(timestamp, context, flags);
		}
	}
}
