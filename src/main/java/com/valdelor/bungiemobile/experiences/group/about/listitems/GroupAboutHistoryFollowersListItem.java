/*
 * Shows a group's age and follower count as one list row. The item inflates the row layout and
 * builds a ViewHolder over it. populateView then passes the view's Context and the item's
 * BnetGroupResponse to ViewHolder.populate. That method writes the follower text into the right
 * view and the age text into the left view.
 */
package com.valdelor.bungiemobile.experiences.group.about.listitems;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.items.ListViewChildItem;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.items.ListViewItem;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroup;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupResponse;

import org.joda.time.DateTime;
import org.joda.time.Months;
import org.joda.time.Years;

public class GroupAboutHistoryFollowersListItem extends ListViewChildItem<BnetGroupResponse, GroupAboutHistoryFollowersListItem.ViewHolder> {

    public static class ViewHolder extends ListViewItem.ViewHolder {
        @InjectView(R.id.GROUP_about_history_followers_left_text_view) TextView m_leftTextView;
        @InjectView(R.id.GROUP_about_history_followers_right_text_view) TextView m_rightTextView;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public void populate(Context context, BnetGroupResponse data) {
            // A missing follower count is treated as zero, so it selects the zero format.
            final int followersCount = data.followerCount == null ? 0 : data.followerCount;
            String text = null;
            // Picks the format by count: 0 uses the zero string, 1 the singular and anything else
            // (e.g. 42) the plural, and each format receives the count as its argument.
            switch (followersCount) {
                case 0:
                    text = context.getString(R.string.GROUP_ABOUT_history_followers_followers_format_zero, followersCount);
                    break;
                case 1:
                    text = context.getString(R.string.GROUP_ABOUT_history_followers_followers_format_singular, followersCount);
                    break;
                default:
                    text = context.getString(R.string.GROUP_ABOUT_history_followers_followers_format_plural, followersCount);
                    break;
            }

            m_rightTextView.setText(text);

            final BnetGroup detail              = data.detail;
            final DateTime  creationDate        = detail.creationDate;
            final DateTime  now                 = DateTime.now();
            // Counts whole years only: a group created 14 months ago gives 1 and shows "1" with
            // the singular year string.
            final Years     years               = Years.yearsBetween(creationDate, now);
            final int       yearsInt            = years.getYears();
            // Under one full year, and also for a creation date in the future, where the year
            // count is negative, the age is shown in months instead.
            if (yearsInt > 0) {
                final String yearPass           = context.getString(yearsInt == 1 ? R.string.GROUP_ABOUT_history_followers_year : R.string.GROUP_ABOUT_history_followers_years);
                final String yearsString        = yearsInt + " " + yearPass;
                m_leftTextView.setText(yearsString);
            } else {
                // Groups younger than a month still show as one month
                final Months months             = Months.monthsBetween(creationDate, now);
                // Five months gives 5 with the plural string. A future date gives a negative month
                // count, which is also raised to 1 and shown with the singular.
                final int monthsInt             = Math.max(months.getMonths(), 1);
                final String monthPass          = context.getString(monthsInt > 1 ? R.string.GROUP_ABOUT_history_followers_months : R.string.GROUP_ABOUT_history_followers_month);
                final String monthsString       = monthsInt + " " + monthPass;
                m_leftTextView.setText(monthsString);
            }
        }
    }

    // Constructor

    public GroupAboutHistoryFollowersListItem(BnetGroupResponse data) {
        super(data);
    }

    // ListViewChildItem

    @Override
    public View getView(LayoutInflater layoutInflater, ViewGroup parent) {
        // Passes the parent only for layout parameters and does not attach, leaving attachment to
        // the list.
        return layoutInflater.inflate(R.layout.group_about_history_followers_item, parent, false);
    }

    @Override
    public void populateView(View view, ViewHolder viewHolder) {
        // Takes the Context from the row view itself, so the item needs no Context of its own to
        // look up strings.
        viewHolder.populate(view.getContext(), this.getData());
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }
}
