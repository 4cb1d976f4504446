/*
 * Binds the gear-viewer row's view holder by passing target, finder and source to
 * InventoryItemGearViewerListItem$ViewHolder_ViewBinding.
 */
package com.valdelor.bungiemobile.experiences.itemdetail.listitems;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InventoryItemGearViewerListItem$ViewHolder_ViewBinder implements ViewBinder<InventoryItemGearViewerListItem.ViewHolder> {
  @Override public Unbinder bind(Finder finder, InventoryItemGearViewerListItem.ViewHolder target, Object source) {
    return new InventoryItemGearViewerListItem$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
