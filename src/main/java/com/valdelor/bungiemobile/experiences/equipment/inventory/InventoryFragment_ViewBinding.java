/*
 * Binds InventoryFragment's m_inventoryList to the ConfigRecyclerView with id INVENTORY_listView
 * when constructed, failing if that view is missing or of another type, and clears it on unbind.
 */
package com.valdelor.bungiemobile.experiences.equipment.inventory;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.ConfigRecyclerView;

public class InventoryFragment_ViewBinding<T extends InventoryFragment> implements Unbinder {
  protected T target;

  public InventoryFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.m_inventoryList = finder.findRequiredViewAsType(source, R.id.INVENTORY_listView, "field 'm_inventoryList'", ConfigRecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A repeated unbind throws, because target is nulled after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_inventoryList = null;

    this.target = null;
  }
}
