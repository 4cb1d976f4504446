/*
 * Shows how long remains until a record book expires, as a formatted countdown in a TextView that
 * is hidden once the date has passed. The formatter comes from AdvisorActivityCompletionItem for
 * the view's context. It is built once in the constructor and reused by each populate call.
 */
package com.valdelor.bungiemobile.experiences.books.progress.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.activities.detail.items.AdvisorActivityCompletionItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;

import org.joda.time.DateTime;
import org.joda.time.DurationFieldType;
import org.joda.time.Period;
import org.joda.time.PeriodType;
import org.joda.time.format.PeriodFormatter;

public class RecordBookTimeRemainingViewHolder extends ItemViewHolder {

    @BindView(R.id.time_remaining_title)
    public TextView m_titleTextView;
    @BindView(R.id.time_remaining_countdown)
    public TextView m_countdownView;

    private final PeriodFormatter m_timeRemainingFormatter;

    public RecordBookTimeRemainingViewHolder(View view) {
        super(view);
        m_timeRemainingFormatter = AdvisorActivityCompletionItem.timeRemainingFormatter(view.getContext());
    }

    public void populate(DateTime expirationDateTime) {
        TextView textView = m_countdownView;
        // A date equal to now does not count as past, so it takes the first branch.
        if (!(expirationDateTime.isBeforeNow())) {
            DateTime now = new DateTime();

            // Only months, days, hours and minutes are kept, so seconds are dropped and long spans
            // are counted in months. For example, 2 days, 3 hours, 30 minutes and 20 seconds ahead
            // gives months 0, days 2, hours 3, minutes 30.
            Period period = new Period(now, expirationDateTime, PeriodType.forFields(new DurationFieldType[]{
                    DurationFieldType.months(),
                    DurationFieldType.days(),
                    DurationFieldType.hours(),
                    DurationFieldType.minutes()
            }));

            String timeRemainingText = m_timeRemainingFormatter.print(period);
            textView.setText(timeRemainingText);
            // Visibility is restored here because the else branch may have hidden this view on an
            // earlier call.
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }
}
