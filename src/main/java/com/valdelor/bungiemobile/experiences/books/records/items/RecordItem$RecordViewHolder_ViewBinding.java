/*
 * Looks up the record row's title, description, completion-state and icon-container views through
 * a ButterKnife finder and assigns them to the holder's fields. unbind sets those fields back to
 * null. Every lookup is required, so a row layout without one of these ids fails when it is bound.
 */
package com.valdelor.bungiemobile.experiences.books.records.items;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;

public class RecordItem$RecordViewHolder_ViewBinding<T extends RecordItem.RecordViewHolder> implements Unbinder {
  protected T target;

  public RecordItem$RecordViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.m_titleTextView = finder.findRequiredViewAsType(source, R.id.ACROSS_ITEMS_RECORD_title, "field 'm_titleTextView'", TextView.class);
    target.m_descriptionTextView = finder.findRequiredViewAsType(source, R.id.ACROSS_ITEMS_RECORD_description, "field 'm_descriptionTextView'", TextView.class);
    target.m_completionStateTextView = finder.findRequiredViewAsType(source, R.id.ACROSS_ITEMS_RECORD_completion_state, "field 'm_completionStateTextView'", TextView.class);
    target.m_iconContainerView = finder.findRequiredView(source, R.id.ACROSS_ITEMS_RECORD_icon_container, "field 'm_iconContainerView'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is cleared at the end of the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_titleTextView = null;
    target.m_descriptionTextView = null;
    target.m_completionStateTextView = null;
    target.m_iconContainerView = null;

    this.target = null;
  }
}
