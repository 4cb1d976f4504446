/*
 * Assigns StatsActivityHistoryViewHolder's nine view fields by id from a source object and clears
 * them on unbind. The target is held only until the first unbind.
 */
package com.valdelor.bungiemobile.experiences.stats.viewholder;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class StatsActivityHistoryViewHolder_ViewBinding<T extends StatsActivityHistoryViewHolder> implements Unbinder {
  protected T target;

  /**
   * Required lookups throw if an id is absent or its view has the wrong class, naming the field
   * from the quoted text, so the layout and holder ids must match.
   */
  public StatsActivityHistoryViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.m_backgroundImageView = finder.findRequiredViewAsType(source, R.id.stats_view_stubs_activity_recent_game_view_background_image_view, "field 'm_backgroundImageView'", LoaderImageView.class);
    target.m_destinationTextView = finder.findRequiredViewAsType(source, R.id.stats_view_stubs_activity_recent_game_view_destination_text_view, "field 'm_destinationTextView'", TextView.class);
    target.m_dateTimeTextView = finder.findRequiredViewAsType(source, R.id.stats_view_stubs_activity_recent_game_view_date_text_view, "field 'm_dateTimeTextView'", TextView.class);
    target.m_imageView = finder.findRequiredViewAsType(source, R.id.stats_view_stubs_activity_recent_game_view_image_view, "field 'm_imageView'", LoaderImageView.class);
    target.m_standingTextView = finder.findRequiredViewAsType(source, R.id.stats_view_stubs_activity_recent_game_view_standing_text_view, "field 'm_standingTextView'", TextView.class);
    target.m_statsTextView = finder.findRequiredViewAsType(source, R.id.stats_view_stubs_activity_recent_game_view_stats_text_view, "field 'm_statsTextView'", TextView.class);
    target.m_activityNameTextView = finder.findRequiredViewAsType(source, R.id.stats_view_stubs_activity_recent_game_view_activity_name_text_view, "field 'm_activityNameTextView'", TextView.class);
    // The two layout containers are plain View fields, so they are found without a type cast.
    target.m_activityInfoView = finder.findRequiredView(source, R.id.stats_view_stubs_activity_recent_game_view_activity_info_linear_layout, "field 'm_activityInfoView'");
    target.m_noGamesView = finder.findRequiredView(source, R.id.stats_view_stubs_activity_recent_game_view_no_games_linear_layout, "field 'm_noGamesView'");
  }

  /**
   * Clears every bound field and then the target, so a repeated unbind throws instead of running
   * twice.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_backgroundImageView = null;
    target.m_destinationTextView = null;
    target.m_dateTimeTextView = null;
    target.m_imageView = null;
    target.m_standingTextView = null;
    target.m_statsTextView = null;
    target.m_activityNameTextView = null;
    target.m_activityInfoView = null;
    target.m_noGamesView = null;

    this.target = null;
  }
}
