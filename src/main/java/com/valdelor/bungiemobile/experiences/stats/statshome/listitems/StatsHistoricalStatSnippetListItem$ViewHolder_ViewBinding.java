/*
 * Fills the image and three text fields of a historical-stat snippet holder from the layout, and
 * sets them back to null on unbind. Construction fails if any of the four required ids is missing
 * or has the wrong type. The binding keeps the target only until unbind, after which a second
 * unbind throws.
 */
package com.valdelor.bungiemobile.experiences.stats.statshome.listitems;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class StatsHistoricalStatSnippetListItem$ViewHolder_ViewBinding<T extends StatsHistoricalStatSnippetListItem.ViewHolder> implements Unbinder {
  protected T target;

  public StatsHistoricalStatSnippetListItem$ViewHolder_ViewBinding(T target, Finder finder,
      Object source) {
    this.target = target;

    // The string names the target field in the error message for a missing or mistyped view.
    target.m_loaderImageView = finder.findRequiredViewAsType(source, R.id.STATS_loaderImageView, "field 'm_loaderImageView'", LoaderImageView.class);
    target.m_textView = finder.findRequiredViewAsType(source, R.id.STATS_lastTextView, "field 'm_textView'", TextView.class);
    target.m_subtitleTextView = finder.findRequiredViewAsType(source, R.id.STATS_subtitleTextView, "field 'm_subtitleTextView'", TextView.class);
    target.m_valueTextView = finder.findRequiredViewAsType(source, R.id.STATS_valueTextView, "field 'm_valueTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Keeps unbind from running twice on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_loaderImageView = null;
    target.m_textView = null;
    target.m_subtitleTextView = null;
    target.m_valueTextView = null;

    // Dropping the target lets the holder be garbage collected apart from this binding.
    this.target = null;
  }
}
