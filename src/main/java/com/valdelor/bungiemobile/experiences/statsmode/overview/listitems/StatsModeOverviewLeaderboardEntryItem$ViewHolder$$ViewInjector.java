/*
 * Binds the leaderboard entry holder's four views from source through the finder and clears them
 * again. The avatar is cast to LoaderImageView and the player, rank and value views to TextView,
 * while reset nulls all four fields.
 */
package com.valdelor.bungiemobile.experiences.statsmode.overview.listitems;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class StatsModeOverviewLeaderboardEntryItem$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final StatsModeOverviewLeaderboardEntryItem.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.STATS_MODE_OVERVIEW_LEADERBOARD_ENTRY_image_view, "field 'm_imageView'");
    // If the layout's view at this id is not a LoaderImageView, the cast throws
    // ClassCastException.
    target.m_imageView = (LoaderImageView) view;
    view = finder.findRequiredView(source, R.id.STATS_MODE_OVERVIEW_LEADERBOARD_ENTRY_player_text_view, "field 'm_playerTextView'");
    target.m_playerTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.STATS_MODE_OVERVIEW_LEADERBOARD_ENTRY_rank_textView, "field 'm_rankTextView'");
    target.m_rankTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.STATS_MODE_OVERVIEW_LEADERBOARD_ENTRY_value_textView, "field 'm_valueTextView'");
    target.m_valueTextView = (TextView) view;
  }

  /**
   * Releases the four view references held by the target holder.
   */
  public static void reset(StatsModeOverviewLeaderboardEntryItem.ViewHolder target) {
    target.m_imageView = null;
    target.m_playerTextView = null;
    target.m_rankTextView = null;
    target.m_valueTextView = null;
  }
}
