/*
 * Binding for InventoryItemIdentityViewHolder whose constructor looks up a ViewGroup container and
 * then throws NullPointerException, so construction never completes, while unbind always throws
 * IllegalStateException.
 */
package com.valdelor.bungiemobile.common.views.inventoryitem;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class InventoryItemIdentityViewHolder_ViewBinding implements Unbinder {
   public InventoryItemIdentityViewHolder_ViewBinding(InventoryItemIdentityViewHolder target, View source) {
      // The result is discarded; its only effect is throwing when the id is missing or the view is
      // not a ViewGroup.
      Utils.findRequiredViewAsType(source, 2131296891, "field 'm_container'", ViewGroup.class);
      throw null;
   }

   public void unbind() {
      throw new IllegalStateException("Bindings already cleared.");
   }
}
