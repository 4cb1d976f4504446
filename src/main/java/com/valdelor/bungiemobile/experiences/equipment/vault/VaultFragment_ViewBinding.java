/*
 * Binds the required vault_list view as a ConfigRecyclerView into VaultFragment.m_inventoryList,
 * failing if it is missing or of another type; unbind clears that field and the stored target.
 */
package com.valdelor.bungiemobile.experiences.equipment.vault;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.experiences.common.sectionedadapter.ConfigRecyclerView;
import com.valdelor.bungiemobile.R;

public class VaultFragment_ViewBinding<T extends VaultFragment> implements Unbinder {
  protected T target;

  public VaultFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.m_inventoryList = finder.findRequiredViewAsType(source, R.id.vault_list, "field 'm_inventoryList'", ConfigRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_inventoryList = null;

    this.target = null;
  }
}
