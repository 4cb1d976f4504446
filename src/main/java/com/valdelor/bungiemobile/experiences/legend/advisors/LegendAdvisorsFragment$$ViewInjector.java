/*
 * Binds the advisors fragment's two required views from the given source: the list, cast to
 * ListView, and the name plate, kept as a plain View. A missing id throws IllegalStateException
 * and leaves any field already set in place. reset nulls both fields so the fragment no longer
 * holds the old views.
 */
package com.valdelor.bungiemobile.experiences.legend.advisors;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

public class LegendAdvisorsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LegendAdvisorsFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.LEGEND_ADVISORS_list_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131362162' for field 'm_listView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_listView = (ListView) view;
    view = finder.findById(source, R.id.LEGEND_ADVISORS_name_plate);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131362161' for field 'm_namePlate' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_namePlate = view;
  }

  public static void reset(LegendAdvisorsFragment target) {
    target.m_listView = null;
    target.m_namePlate = null;
  }
}
