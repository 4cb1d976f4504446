/*
 * Binds the fragment's list view from the inflated layout through ButterKnife and fails if that ID
 * is absent; reset sets the field back to null.
 */
package com.valdelor.bungiemobile.experiences.statsmode.medals;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

public class StatsModeMedalsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, StatsModeMedalsFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.STATSMODE_MEDALS_list_view, "field 'm_listView'");
    target.m_listView = (ListView) view;
  }

  public static void reset(StatsModeMedalsFragment target) {
    target.m_listView = null;
  }
}
