/*
 * Holds the title and value TextViews of one stat row; the constructor binds both from the given
 * view through ButterKnife before returning.
 */
package com.valdelor.bungiemobile.experiences.stats.overview.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.valdelor.bungiemobile.R;

public class ActivityHistoryItemStatViewHolder {
    @InjectView(R.id.ACTIVITYHISTORY_stat_title) public TextView m_titleView;
    @InjectView(R.id.ACTIVITYHISTORY_stat_value) public TextView m_valueView;

    public ActivityHistoryItemStatViewHolder(final View v) {
        ButterKnife.inject(this, v);
    }
}
