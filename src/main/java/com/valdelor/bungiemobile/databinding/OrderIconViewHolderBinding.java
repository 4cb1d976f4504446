/*
 * Gives typed access to one order-icon layout. bind looks up two required children under the given
 * root and hands the icon child to InventoryItemIconBinding.bind, so that icon's own children are
 * mapped too. It keeps the results in final fields. Lookups run in a fixed order, and the first
 * missing id ends binding with an exception.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

public final class OrderIconViewHolderBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final InventoryItemIconBinding inventoryIcon;

  @NonNull
  public final ConstraintLayout orderExpirationDarkenView;

  private OrderIconViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull InventoryItemIconBinding inventoryIcon,
      @NonNull ConstraintLayout orderExpirationDarkenView) {
    this.rootView = rootView;
    this.inventoryIcon = inventoryIcon;
    this.orderExpirationDarkenView = orderExpirationDarkenView;
  }

  @NonNull
  public static OrderIconViewHolderBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup stores its id and breaks out of this labeled block, so control reaches the
    // shared throw below. A successful run returns from inside the block and never gets there.
    missingId: {
      View inventoryIcon = ViewBindings.findChildViewById(rootView, R.id.inventory_icon);
      if (inventoryIcon == null) {
        id = R.id.inventory_icon;
        break missingId;
      }
      InventoryItemIconBinding binding_inventoryIcon = InventoryItemIconBinding.bind(inventoryIcon);

      ConstraintLayout orderExpirationDarkenView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.order_expiration_darken_view);
      if (orderExpirationDarkenView == null) {
        id = R.id.order_expiration_darken_view;
        break missingId;
      }

      return new OrderIconViewHolderBinding((ConstraintLayout) rootView, binding_inventoryIcon,
          orderExpirationDarkenView);
    }
    // getResourceName gives the full package:type/entry name, so a missing inventory icon yields a
    // message ending in :id/inventory_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
