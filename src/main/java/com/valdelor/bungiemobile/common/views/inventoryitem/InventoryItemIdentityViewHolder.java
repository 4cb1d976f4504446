/*
 * An item view holder that passes a null view to ItemViewHolder and can only be created by
 * subclasses.
 */
package com.valdelor.bungiemobile.common.views.inventoryitem;

import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;

public class InventoryItemIdentityViewHolder extends ItemViewHolder {
   protected InventoryItemIdentityViewHolder() {
      super(null);
   }
}
