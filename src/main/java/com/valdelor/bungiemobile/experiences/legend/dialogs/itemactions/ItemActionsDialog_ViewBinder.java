/*
 * Butterknife binder for ItemActionsDialog; each bind call returns a new
 * ItemActionsDialog_ViewBinding, whose unbind later clears those bindings.
 */
package com.valdelor.bungiemobile.experiences.legend.dialogs.itemactions;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ItemActionsDialog_ViewBinder implements ViewBinder<ItemActionsDialog> {
  @Override
  public Unbinder bind(Finder finder, ItemActionsDialog target, Object source) {
    return new ItemActionsDialog_ViewBinding<>(target, finder, source);
  }
}
