/*
 * Fills the two TextView fields of a DefaultSectionHeaderItem.ViewHolder from its views and clears
 * them again on unbind.
 */
package com.valdelor.bungiemobile.experiences.common.sectionedadapter.items;

import com.valdelor.bungiemobile.R;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class DefaultSectionHeaderItem$ViewHolder_ViewBinding<T extends DefaultSectionHeaderItem.ViewHolder> implements Unbinder {
  protected T target;

  public DefaultSectionHeaderItem$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Required lookups fail if the view is missing or is not a TextView; the quoted field name
    // goes into that error.
    target.m_headerView = finder.findRequiredViewAsType(source, R.id.headerTextView, "field 'm_headerView'", TextView.class);
    target.m_detailView = finder.findRequiredViewAsType(source, R.id.subtitleTextView, "field 'm_detailView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_headerView = null;
    target.m_detailView = null;

    this.target = null;
  }
}
