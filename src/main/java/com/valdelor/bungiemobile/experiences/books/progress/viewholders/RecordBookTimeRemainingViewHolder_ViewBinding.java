/*
 * Binds the title and countdown TextViews of a RecordBookTimeRemainingViewHolder by id inside
 * source. It fails with the quoted field name if either view is missing or is not a TextView.
 * unbind clears both fields and the target, and a second unbind throws IllegalStateException.
 */
package com.valdelor.bungiemobile.experiences.books.progress.viewholders;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;

public class RecordBookTimeRemainingViewHolder_ViewBinding<T extends RecordBookTimeRemainingViewHolder> implements Unbinder {
  protected T target;

  public RecordBookTimeRemainingViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.m_titleTextView = finder.findRequiredViewAsType(source, R.id.time_remaining_title, "field 'm_titleTextView'", TextView.class);
    target.m_countdownView = finder.findRequiredViewAsType(source, R.id.time_remaining_countdown, "field 'm_countdownView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_titleTextView = null;
    target.m_countdownView = null;

    this.target = null;
  }
}
