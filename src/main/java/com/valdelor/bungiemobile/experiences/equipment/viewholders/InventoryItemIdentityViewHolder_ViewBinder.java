/*
 * Implements the ButterKnife ViewBinder for the identity view holder by creating the matching
 * ViewBinding, which performs the lookups and serves as the Unbinder.
 */
package com.valdelor.bungiemobile.experiences.equipment.viewholders;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InventoryItemIdentityViewHolder_ViewBinder implements ViewBinder<InventoryItemIdentityViewHolder> {
  @Override public Unbinder bind(Finder finder, InventoryItemIdentityViewHolder target, Object source) {
    return new InventoryItemIdentityViewHolder_ViewBinding<>(target, finder, source);
  }
}
