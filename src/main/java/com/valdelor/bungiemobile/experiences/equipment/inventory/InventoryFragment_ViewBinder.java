/*
 * Butter Knife entry point for InventoryFragment: bind creates the InventoryFragment_ViewBinding
 * that looks up the fragment's inventory list.
 */
package com.valdelor.bungiemobile.experiences.equipment.inventory;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InventoryFragment_ViewBinder implements ViewBinder<InventoryFragment> {
  @Override public Unbinder bind(Finder finder, InventoryFragment target, Object source) {
    return new InventoryFragment_ViewBinding<>(target, finder, source);
  }
}
