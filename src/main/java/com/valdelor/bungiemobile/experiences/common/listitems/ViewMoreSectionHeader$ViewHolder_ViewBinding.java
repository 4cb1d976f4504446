/*
 * Fills the title and view-more text view fields of the view-more header holder, and clears both
 * on unbind.
 */
package com.valdelor.bungiemobile.experiences.common.listitems;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;

public class ViewMoreSectionHeader$ViewHolder_ViewBinding<T extends ViewMoreSectionHeader.ViewHolder> implements Unbinder {
  protected T target;

  public ViewMoreSectionHeader$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if its id is absent or is not a TextView, so any layout used with this
    // holder must contain both ids. The title id is the same one the default section header uses.
    target.m_titleView = finder.findRequiredViewAsType(source, R.id.item_defaultsectionheader_title, "field 'm_titleView'", TextView.class);
    target.m_viewMoreView = finder.findRequiredViewAsType(source, R.id.item_viewmoresectionheader_viewmore, "field 'm_viewMoreView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_titleView = null;
    target.m_viewMoreView = null;

    this.target = null;
  }
}
