/*
 * On construction, looks up the required TalentsView by id in source and stores it in the holder's
 * field. unbind nulls that field and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.valdelor.bungiemobile.experiences.itemdetail.talents;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;

public class TalentsViewListItem$ViewHolder_ViewBinding<T extends TalentsViewListItem.ViewHolder> implements Unbinder {
  protected T target;

  public TalentsViewListItem$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.m_talentsView = finder.findRequiredViewAsType(source, R.id.talentsviewlistitem_talentsview, "field 'm_talentsView'", TalentsView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_talentsView = null;

    this.target = null;
  }
}
