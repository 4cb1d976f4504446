/*
 * Binds the fragment's list view from its layout by id and later clears that binding; inject
 * requires the view to be found in the source, and reset drops the fragment's reference to it.
 */
package com.valdelor.bungiemobile.experiences.statsmode.recentgames;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

public class StatsModeRecentGamesFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final StatsModeRecentGamesFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.STATSMODE_recent_games_list, "field 'm_listView'");
    target.m_listView = (ListView) view;
  }

  public static void reset(StatsModeRecentGamesFragment target) {
    target.m_listView = null;
  }
}
