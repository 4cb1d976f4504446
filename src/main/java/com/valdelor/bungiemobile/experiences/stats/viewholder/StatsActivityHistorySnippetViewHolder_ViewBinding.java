/*
 * Fills StatsActivityHistorySnippetViewHolder's six view fields by looking each up by id in a
 * source object, then clears them again on unbind. The binding keeps the target only between
 * construction and the first unbind.
 */
package com.valdelor.bungiemobile.experiences.stats.viewholder;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class StatsActivityHistorySnippetViewHolder_ViewBinding<T extends StatsActivityHistorySnippetViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup is a required one: if an id is missing or its view isn't the given class,
   * Butterknife throws and names the field from the quoted description, so the layout and these
   * ids must stay in step.
   */
  public StatsActivityHistorySnippetViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.m_imageView = finder.findRequiredViewAsType(source, R.id.stats_activity_history_snippet_view_image_view, "field 'm_imageView'", LoaderImageView.class);
    target.m_activityTypeTextView = finder.findRequiredViewAsType(source, R.id.stats_activity_history_snippet_view_activity_type_text_view, "field 'm_activityTypeTextView'", TextView.class);
    target.m_destinationTextView = finder.findRequiredViewAsType(source, R.id.stats_activity_history_snippet_view_destination_text_view, "field 'm_destinationTextView'", TextView.class);
    target.m_dateTimeTextView = finder.findRequiredViewAsType(source, R.id.stats_activity_history_snippet_view_date_text_view, "field 'm_dateTimeTextView'", TextView.class);
    target.m_standingTextView = finder.findRequiredViewAsType(source, R.id.stats_activity_history_snippet_view_standing_text_view, "field 'm_standingTextView'", TextView.class);
    target.m_statsTextView = finder.findRequiredViewAsType(source, R.id.stats_activity_history_snippet_view_stats_text_view, "field 'm_statsTextView'", TextView.class);
  }

  /**
   * Nulls every bound field so the holder no longer refers to its views, then drops the target,
   * making a second call throw instead of clearing twice.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_imageView = null;
    target.m_activityTypeTextView = null;
    target.m_destinationTextView = null;
    target.m_dateTimeTextView = null;
    target.m_standingTextView = null;
    target.m_statsTextView = null;

    this.target = null;
  }
}
