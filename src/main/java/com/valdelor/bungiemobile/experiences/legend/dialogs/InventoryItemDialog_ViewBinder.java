/*
 * Butter Knife entry point that binds an InventoryItemDialog by creating an
 * InventoryItemDialog_ViewBinding, which is returned as the Unbinder.
 */
package com.valdelor.bungiemobile.experiences.legend.dialogs;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InventoryItemDialog_ViewBinder implements ViewBinder<InventoryItemDialog> {
  @Override public Unbinder bind(Finder finder, InventoryItemDialog target, Object source) {
    return new InventoryItemDialog_ViewBinding<>(target, finder, source);
  }
}
