/*
 * Binds the two TextViews of an ActivityHistoryItemStatViewHolder from a source view and unbinds
 * them again. inject looks each id up through the finder and assigns the result to the holder's
 * public field, and reset sets both fields back to null.
 */
package com.valdelor.bungiemobile.experiences.statsoverview.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

public class ActivityHistoryItemStatViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, ActivityHistoryItemStatViewHolder target, Object source) {
    View view;
    view = finder.findById(source, R.id.ACTIVITYHISTORY_stat_title);
    // Both views are required. The title is checked first, so if it is missing the
    // IllegalStateException leaves m_valueView untouched.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131361898' for field 'm_titleView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_titleView = (TextView) view;
    view = finder.findById(source, R.id.ACTIVITYHISTORY_stat_value);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131361899' for field 'm_valueView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_valueView = (TextView) view;
  }

  public static void reset(ActivityHistoryItemStatViewHolder target) {
    target.m_titleView = null;
    target.m_valueView = null;
  }
}
