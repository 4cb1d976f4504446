/*
 * Binds the leaderboard header holder's title field to the TextView found in source by id, failing
 * with the field name if it is missing, and reset sets the field back to null.
 */
package com.valdelor.bungiemobile.experiences.statsmode.overview.listitems;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

public class StatsModeOverviewLeaderboardHeaderItem$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final StatsModeOverviewLeaderboardHeaderItem.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.STATS_MODE_OVERVIEW_LEADERBOARD_HEADER_title, "field 'm_titleView'");
    target.m_titleView = (TextView) view;
  }

  public static void reset(StatsModeOverviewLeaderboardHeaderItem.ViewHolder target) {
    target.m_titleView = null;
  }
}
