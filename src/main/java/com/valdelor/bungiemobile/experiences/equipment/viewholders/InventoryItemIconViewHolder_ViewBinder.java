/*
 * Gives ButterKnife the binder for InventoryItemIconViewHolder. bind only builds the binding
 * object, which looks up the five views and later clears them.
 */
package com.valdelor.bungiemobile.experiences.equipment.viewholders;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InventoryItemIconViewHolder_ViewBinder
  implements ViewBinder<InventoryItemIconViewHolder>
{
  @Override
  public Unbinder bind(Finder finder, InventoryItemIconViewHolder target, Object source) {
    return new InventoryItemIconViewHolder_ViewBinding<>(target, finder, source);
  }
}
