/*
 * Binds the material-requirement row's view holder by passing target, finder and source to
 * InventoryItemMaterialRequirementListItem$ViewHolder_ViewBinding.
 */
package com.valdelor.bungiemobile.experiences.itemdetail.listitems;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InventoryItemMaterialRequirementListItem$ViewHolder_ViewBinder implements ViewBinder<InventoryItemMaterialRequirementListItem.ViewHolder> {
  @Override public Unbinder bind(Finder finder, InventoryItemMaterialRequirementListItem.ViewHolder target, Object source) {
    return new InventoryItemMaterialRequirementListItem$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
