/*
 * Looks up the gear-viewer placeholder view in source and stores it on the view holder. unbind
 * clears that field again.
 */
package com.valdelor.bungiemobile.experiences.itemdetail.listitems;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;

public class InventoryItemGearViewerListItem$ViewHolder_ViewBinding<T extends InventoryItemGearViewerListItem.ViewHolder> implements Unbinder {
  protected T target;

  public InventoryItemGearViewerListItem$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The field name is passed so that a missing view produces an error naming the field.
    target.m_gearViewerPlaceholder = finder.findRequiredView(source, R.id.BNETMOBILE_ITEM_gear_viewer_placeholder, "field 'm_gearViewerPlaceholder'");
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_gearViewerPlaceholder = null;

    this.target = null;
  }
}
