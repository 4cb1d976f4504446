/*
 * Sets StatsRecentGameStubViewHolder's five views by id from a source object and clears them on
 * unbind, keeping the target only until then.
 */
package com.valdelor.bungiemobile.experiences.stats.viewholder;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class StatsRecentGameStubViewHolder_ViewBinding<T extends StatsRecentGameStubViewHolder> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required: a missing id or wrong view class throws and names the field from the
   * quoted description.
   */
  public StatsRecentGameStubViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.m_imageView = finder.findRequiredViewAsType(source, R.id.stats_view_stubs_recent_game_image_view, "field 'm_imageView'", LoaderImageView.class);
    target.m_titleTextView = finder.findRequiredViewAsType(source, R.id.stats_view_stubs_recent_game_title_text_view, "field 'm_titleTextView'", TextView.class);
    target.m_subtitleTextView = finder.findRequiredViewAsType(source, R.id.stats_view_stubs_recent_game_subtitle_text_view, "field 'm_subtitleTextView'", TextView.class);
    target.m_statsTitleTextView = finder.findRequiredViewAsType(source, R.id.stats_view_stubs_recent_game_stats_title_text_view, "field 'm_statsTitleTextView'", TextView.class);
    target.m_statsValueTextView = finder.findRequiredViewAsType(source, R.id.stats_view_stubs_recent_game_stats_value_text_view, "field 'm_statsValueTextView'", TextView.class);
  }

  /**
   * Nulls each view field and then the target, so calling unbind a second time throws.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_imageView = null;
    target.m_titleTextView = null;
    target.m_subtitleTextView = null;
    target.m_statsTitleTextView = null;
    target.m_statsValueTextView = null;

    this.target = null;
  }
}
