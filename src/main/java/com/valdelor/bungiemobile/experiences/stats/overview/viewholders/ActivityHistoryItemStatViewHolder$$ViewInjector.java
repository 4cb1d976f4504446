/*
 * Generated ButterKnife binder: inject finds the title and value TextViews by id inside source and
 * assigns them to the holder's fields, and reset sets both fields back to null.
 */
package com.valdelor.bungiemobile.experiences.stats.overview.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

public class ActivityHistoryItemStatViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ActivityHistoryItemStatViewHolder target, Object source) {
    View view;
    // findRequiredView fails when the id is not in source; the quoted string names the target
    // field for that failure message.
    view = finder.findRequiredView(source, R.id.ACTIVITYHISTORY_stat_title, "field 'm_titleView'");
    target.m_titleView = (TextView) view;
    view = finder.findRequiredView(source, R.id.ACTIVITYHISTORY_stat_value, "field 'm_valueView'");
    target.m_valueView = (TextView) view;
  }

  public static void reset(ActivityHistoryItemStatViewHolder target) {
    target.m_titleView = null;
    target.m_valueView = null;
  }
}
