/*
 * Finds the two rank labels and the progress bar by id inside source, casts each to its field's
 * type, and stores them in a RecordBookProgressViewHolder. unbind nulls them again.
 */
package com.valdelor.bungiemobile.experiences.books.progress.viewholders;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.progress.ProgressBarLayout;

public class RecordBookProgressViewHolder_ViewBinding<T extends RecordBookProgressViewHolder> implements Unbinder {
  protected T target;

  public RecordBookProgressViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A missing id or a view of the wrong type fails at once, with the quoted field name in the
    // message, so populate can rely on all three fields being set.
    target.m_lowRankTextView = finder.findRequiredViewAsType(source, R.id.progress_low_text, "field 'm_lowRankTextView'", TextView.class);
    target.m_highRankTextView = finder.findRequiredViewAsType(source, R.id.progress_high_text, "field 'm_highRankTextView'", TextView.class);
    target.m_progressBarLayout = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'm_progressBarLayout'", ProgressBarLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind after the target has been cleared throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_lowRankTextView = null;
    target.m_highRankTextView = null;
    target.m_progressBarLayout = null;

    this.target = null;
  }
}
