/*
 * Fills and clears the three view fields of a ProgressPreviewViewHolder: the completed label,
 * which is looked up and cast to TextView, and the progress and time-remaining containers.
 */
package com.valdelor.bungiemobile.experiences.books.progress.items;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;

public class RecordBookProgressPreviewItem$ProgressPreviewViewHolder_ViewBinding<T extends RecordBookProgressPreviewItem.ProgressPreviewViewHolder> implements Unbinder {
  protected T target;

  public RecordBookProgressPreviewItem$ProgressPreviewViewHolder_ViewBinding(T target,
      Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType also checks the view's type, so an item_completed view that is
    // missing or not a TextView fails here with the quoted field name in the error.
    target.m_completedTextView = finder.findRequiredViewAsType(source, R.id.item_completed, "field 'm_completedTextView'", TextView.class);
    target.m_progressView = finder.findRequiredView(source, R.id.progress_container, "field 'm_progressView'");
    target.m_timeRemainingView = finder.findRequiredView(source, R.id.time_remaining_container, "field 'm_timeRemainingView'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws. The fields are nulled before the target reference is dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_completedTextView = null;
    target.m_progressView = null;
    target.m_timeRemainingView = null;

    this.target = null;
  }
}
