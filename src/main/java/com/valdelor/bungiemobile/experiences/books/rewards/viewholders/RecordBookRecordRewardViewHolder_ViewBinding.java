/*
 * Finds the icon and title views inside source through the Finder and stores them in the target
 * holder's fields. unbind later nulls those fields and releases the target.
 */
package com.valdelor.bungiemobile.experiences.books.rewards.viewholders;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class RecordBookRecordRewardViewHolder_ViewBinding<T extends RecordBookRecordRewardViewHolder> implements Unbinder {
  protected T target;

  public RecordBookRecordRewardViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted field name is used in the failure message when the id is missing or the view has
    // a different type.
    target.m_iconImageView = finder.findRequiredViewAsType(source, R.id.iconImageView, "field 'm_iconImageView'", LoaderImageView.class);
    target.m_titleTextView = finder.findRequiredViewAsType(source, R.id.artifactNameTextView, "field 'm_titleTextView'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_iconImageView = null;
    target.m_titleTextView = null;

    this.target = null;
  }
}
