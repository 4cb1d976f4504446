/*
 * Hands ButterKnife the binder for the stat row's view holder: bind builds a new ViewBinding that
 * fills the holder's view fields from the given source.
 */
package com.valdelor.bungiemobile.experiences.itemdetail.listitems;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InventoryItemStatListItem$ViewHolder_ViewBinder implements ViewBinder<InventoryItemStatListItem.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, InventoryItemStatListItem.ViewHolder target, Object source) {
    return new InventoryItemStatListItem$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
