/*
 * Binds the fragment's ListView from its layout id into m_listView, and reset nulls the field so
 * the fragment stops referring to that view.
 */
package com.valdelor.bungiemobile.experiences.statsmode.overview;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

public class StatsModeOverviewFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final StatsModeOverviewFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.STATS_MODE_OVERVIEW_list_view, "field 'm_listView'");
    target.m_listView = (ListView) view;
  }

  public static void reset(StatsModeOverviewFragment target) {
    target.m_listView = null;
  }
}
