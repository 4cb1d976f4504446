/*
 * Binds and unbinds GrimoireCardStatsViewHolder's list: inject finds the stats list view by id in
 * source through ButterKnife's finder, throws IllegalStateException when it is absent and casts it
 * to ListView, and reset nulls the field.
 */
package com.valdelor.bungiemobile.experiences.grimoire.stats;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

public class GrimoireCardStatsViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final GrimoireCardStatsViewHolder target, Object source) {
    View view;
    view = finder.findById(source, R.id.GRIMOIRE_STATS_list_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131362062' for field 'm_listView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_listView = (ListView) view;
  }

  public static void reset(GrimoireCardStatsViewHolder target) {
    target.m_listView = null;
  }
}
