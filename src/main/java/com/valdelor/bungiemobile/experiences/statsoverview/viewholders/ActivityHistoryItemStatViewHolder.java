/*
 * Holds the title and value TextViews of one activity history stat row, and the constructor has
 * ButterKnife fill both fields from the given view.
 */
package com.valdelor.bungiemobile.experiences.statsoverview.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.valdelor.bungiemobile.R;

public class ActivityHistoryItemStatViewHolder
{
    @InjectView(R.id.ACTIVITYHISTORY_stat_title) public TextView m_titleView;
    @InjectView(R.id.ACTIVITYHISTORY_stat_value) public TextView m_valueView;

    /**
     * Binding throws IllegalStateException if either id is missing under view.
     */
    public ActivityHistoryItemStatViewHolder(View view) {
        ButterKnife.inject(this, view);
    }
}
