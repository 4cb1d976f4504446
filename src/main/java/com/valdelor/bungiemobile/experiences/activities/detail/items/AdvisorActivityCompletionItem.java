/*
 * Shows whether an advisor activity is complete and how long it has left, reusing the common icon,
 * title and subtitle row. The constructor builds one Joda period formatter from localized suffix
 * strings. onBindView hides the icon, puts the completion state in the title view and the
 * remaining time in the subtitle view. It hides each text view whose value is missing or no longer
 * applies.
 */
package com.valdelor.bungiemobile.experiences.activities.detail.items;

import com.valdelor.bungiemobile.R;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valdelor.bungiemobile.experiences.activities.home.model.AdvisorActivityData;
import com.valdelor.bungiemobile.imageloader.ImageRequester;

import org.joda.time.DateTime;
import org.joda.time.DurationFieldType;
import org.joda.time.Period;
import org.joda.time.PeriodType;
import org.joda.time.format.PeriodFormatter;
import org.joda.time.format.PeriodFormatterBuilder;

public class AdvisorActivityCompletionItem extends AdvisorActivityCommonItem<AdvisorActivityData> {

    /**
     * Built once per item in the constructor and reused on every bind, so the suffix strings are
     * looked up only once.
     */
    private final PeriodFormatter m_timeRemainingFormatter;

    public AdvisorActivityCompletionItem(AdvisorActivityData data, ImageRequester imageRequester, Context context) {
        super(data, imageRequester);

        m_timeRemainingFormatter = timeRemainingFormatter(context);
    }

    /**
     * Prints months, days, hours and minutes, each number followed by its localized suffix. Each
     * appendSuffix applies to the field just before it. By Joda's default zero handling, zero
     * fields are skipped except the last field when everything is zero. For example, 2 days, 5
     * hours and 0 minutes prints the day and hour values with their suffixes and leaves out the
     * minutes.
     */
    public static PeriodFormatter timeRemainingFormatter(Context context) {
        PeriodFormatterBuilder builder = new PeriodFormatterBuilder();

        builder.appendMonths();
        builder.appendSuffix(context.getString(R.string.ADVISOR_ACTIVITY_months_suffix));

        // The space is written only if an earlier field was printed, so output never starts with a
        // separator when the months are zero.
        builder.appendSeparatorIfFieldsBefore(" ");
        builder.appendDays();
        builder.appendSuffix(context.getString(R.string.ADVISOR_ACTIVITY_days_suffix));

        builder.appendSeparatorIfFieldsBefore(" ");
        builder.appendHours();
        builder.appendSuffix(context.getString(R.string.ADVISOR_ACTIVITY_hours_suffix));

        builder.appendSeparatorIfFieldsBefore(" ");
        builder.appendMinutes();
        builder.appendSuffix(context.getString(R.string.ADVISOR_ACTIVITY_minutes_suffix));

        return builder.toFormatter();
    }

    @Override
    public void onBindView(AdvisorActivityCommonItem.ViewHolder holder) {
        // This row has no icon, so the image view is hidden on every bind.
        holder.m_iconImageView.setVisibility(View.GONE);

        TextView completionTextView = holder.m_titleTextView;
        final Context context = completionTextView.getContext();

        // Completion
        Boolean complete = m_data.m_complete;
        // A null m_complete means the state is unknown, so the title view is hidden rather than
        // showing a default state.
        if (complete != null) {
            String completionText = complete ?
                    context.getString(R.string.ADVISOR_ACTIVITY_completed) :
                    context.getString(R.string.ADVISOR_ACTIVITY_not_completed);
            completionTextView.setText(completionText);
            completionTextView.setVisibility(View.VISIBLE);
        } else {
            completionTextView.setVisibility(View.GONE);
        }

        TextView timeRemainingTextView = holder.m_subtitleTextView;

        // Time remaining
        final DateTime endsAt = m_data.m_endDate;
        // An end date equal to now still counts as in the future, because isBeforeNow is false for
        // it; a null end date hides the subtitle.
        boolean isInFuture = endsAt != null && ! endsAt.isBeforeNow();
        if (isInFuture) {
            final DateTime now = new DateTime();
            // Limiting the period to these fields folds years into months and weeks into days and
            // drops seconds. For example, 1 year 2 weeks becomes 12 months 14 days, and 59 seconds
            // left becomes 0 minutes.
            DurationFieldType[] units = new DurationFieldType[] {
                    DurationFieldType.months(),
                    DurationFieldType.days(),
                    DurationFieldType.hours(),
                    DurationFieldType.minutes()
            };
            // Period from now to endsAt, split only into the fields listed above so they match
            // what the formatter prints.
            Period period = new Period(now, endsAt, PeriodType.forFields(units));
            String timeRemaining = m_timeRemainingFormatter.print(period);
            // The formatted period is substituted as the single argument of the localized
            // time-remaining string.
            String timeRemainingText = timeRemainingTextView.getContext().getString(R.string.ADVISOR_ACTIVITY_time_remaining, timeRemaining);
            timeRemainingTextView.setText(timeRemainingText);
            timeRemainingTextView.setVisibility(View.VISIBLE);
        } else {
            timeRemainingTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public float colSpan(){
        // Full span, matching the base class value, so the status row takes a whole line.
        return 1f;
    }
}
