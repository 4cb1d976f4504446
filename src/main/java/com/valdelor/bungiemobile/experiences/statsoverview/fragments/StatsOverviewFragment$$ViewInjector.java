/*
 * Binds the list view with id STATSOVERVIEW_listview into the fragment's m_listView, throwing if
 * the layout lacks it. reset sets the field back to null.
 */
package com.valdelor.bungiemobile.experiences.statsoverview.fragments;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

public class StatsOverviewFragment$$ViewInjector {
  /**
   * The source is whatever the ButterKnife finder searches for the view, such as a View.
   */
  public static void inject(ButterKnife.Finder finder, final StatsOverviewFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.STATSOVERVIEW_listview);
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
        + R.id.STATSOVERVIEW_listview
        + "' for field 'm_listView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_listView = (ListView) view;
  }

  public static void reset(StatsOverviewFragment target) {
    target.m_listView = null;
  }
}
