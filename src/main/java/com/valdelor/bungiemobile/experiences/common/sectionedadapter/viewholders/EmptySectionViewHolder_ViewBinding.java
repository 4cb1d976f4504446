/*
 * Binds and clears the text view field of an empty-section view holder. The constructor looks up
 * the required view by id and casts it to a TextView, and unbind nulls the field again.
 */
package com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;

public class EmptySectionViewHolder_ViewBinding<T extends EmptySectionViewHolder> implements Unbinder {
  protected T target;

  public EmptySectionViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.m_emptyView = finder.findRequiredViewAsType(source, R.id.ITEM_CONTENT, "field 'm_emptyView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_emptyView = null;

    this.target = null;
  }
}
