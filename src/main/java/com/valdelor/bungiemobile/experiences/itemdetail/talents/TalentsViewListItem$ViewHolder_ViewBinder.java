/*
 * bind creates the holder's view binding, which looks up the TalentsView in source right away and
 * assigns it to the holder.
 */
package com.valdelor.bungiemobile.experiences.itemdetail.talents;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TalentsViewListItem$ViewHolder_ViewBinder
    implements ViewBinder<TalentsViewListItem.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, TalentsViewListItem.ViewHolder target, Object source) {
    return new TalentsViewListItem$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
