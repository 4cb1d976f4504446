/*
 * Gives typed access to the views of one filter tile: a damage-type icon, two border images and an
 * inner wrapper layout. inflate builds the view and passes it to bind, which looks up every child
 * once by ID. The public fields are therefore non-null for the binding's whole life, and getRoot
 * returns the view to add to a hierarchy.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.core.imageloader.views.LoaderImageView;

public final class WeaponEnergyTypeFilterBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoaderImageView damageTypeIcon;

  @NonNull
  public final ImageView notSelectedBorder;

  @NonNull
  public final ImageView selectedBorder;

  @NonNull
  public final ConstraintLayout wrapperLayout;

  private WeaponEnergyTypeFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoaderImageView damageTypeIcon, @NonNull ImageView notSelectedBorder,
      @NonNull ImageView selectedBorder, @NonNull ConstraintLayout wrapperLayout) {
    this.rootView = rootView;
    this.damageTypeIcon = damageTypeIcon;
    this.notSelectedBorder = notSelectedBorder;
    this.selectedBorder = selectedBorder;
    this.wrapperLayout = wrapperLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeaponEnergyTypeFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent but passing false lets the inflater derive layout params from the parent
    // without attaching, so root is the layout itself. When attachToParent is true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.weapon_energy_type_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeaponEnergyTypeFilterBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still naming the absent view. Lookups run in field
    // order, so if several views are absent only the first is reported.
    missingId: {
      id = R.id.damage_type_icon;
      LoaderImageView damageTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (damageTypeIcon == null) {
        break missingId;
      }

      id = R.id.not_selected_border;
      ImageView notSelectedBorder = ViewBindings.findChildViewById(rootView, id);
      if (notSelectedBorder == null) {
        break missingId;
      }

      id = R.id.selected_border;
      ImageView selectedBorder = ViewBindings.findChildViewById(rootView, id);
      if (selectedBorder == null) {
        break missingId;
      }

      id = R.id.wrapper_layout;
      ConstraintLayout wrapperLayout = ViewBindings.findChildViewById(rootView, id);
      if (wrapperLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException instead of the
      // missing-view error.
      return new WeaponEnergyTypeFilterBinding((ConstraintLayout) rootView, damageTypeIcon,
          notSelectedBorder, selectedBorder, wrapperLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
