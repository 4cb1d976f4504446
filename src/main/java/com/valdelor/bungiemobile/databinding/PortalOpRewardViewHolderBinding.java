/*
 * Binds the portal operation reward layout, whose ConstraintLayout root contains an included
 * inventory item icon. The one-argument inflate delegates with no parent and no attachment. The
 * three-argument inflate creates the layout and calls bind, which finds the included view and
 * binds it in turn with InventoryItemIconBinding, nesting that binding in this one.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

public final class PortalOpRewardViewHolderBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final InventoryItemIconBinding inventoryIcon;

  private PortalOpRewardViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull InventoryItemIconBinding inventoryIcon) {
    this.rootView = rootView;
    this.inventoryIcon = inventoryIcon;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PortalOpRewardViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params derived from a parent and is
    // never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PortalOpRewardViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.portal_op_reward_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PortalOpRewardViewHolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      View inventoryIcon = ViewBindings.findChildViewById(rootView, R.id.inventory_icon);
      if (inventoryIcon == null) {
        id = R.id.inventory_icon;
        break missingId;
      }
      // Any failure inside the nested bind propagates out of this method unchanged, since nothing
      // here catches it.
      InventoryItemIconBinding binding_inventoryIcon = InventoryItemIconBinding.bind(inventoryIcon);

      return new PortalOpRewardViewHolderBinding((ConstraintLayout) rootView, binding_inventoryIcon
      );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
