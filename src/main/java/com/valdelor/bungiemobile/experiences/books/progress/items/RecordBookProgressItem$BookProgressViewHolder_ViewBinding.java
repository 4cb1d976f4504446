/*
 * Fills the two container fields of a BookProgressViewHolder from views found by id in source, and
 * clears them again on unbind.
 */
package com.valdelor.bungiemobile.experiences.books.progress.items;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;

public class RecordBookProgressItem$BookProgressViewHolder_ViewBinding<T extends RecordBookProgressItem.BookProgressViewHolder> implements Unbinder {
  protected T target;

  public RecordBookProgressItem$BookProgressViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredView fails with an error naming the quoted field if the id is absent from
    // source, so a layout without either container breaks at bind time rather than at first use.
    target.m_progressView = finder.findRequiredView(source, R.id.progress_container, "field 'm_progressView'");
    target.m_timeRemainingView = finder.findRequiredView(source, R.id.time_remaining_container, "field 'm_timeRemainingView'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_progressView = null;
    target.m_timeRemainingView = null;

    this.target = null;
  }
}
