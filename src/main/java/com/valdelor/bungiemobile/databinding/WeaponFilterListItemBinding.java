/*
 * Binds a filter row to typed fields: an energy-type wrapper layout, a sort label, a start layout
 * and a weapon-type spinner. Only bind is offered, so the caller supplies a view it already holds.
 * bind resolves each child once, and getRoot returns the row root.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

public final class WeaponFilterListItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout energyTypeWrapperLayout;

  @NonNull
  public final TextView sortByLabel;

  @NonNull
  public final ConstraintLayout startLayout;

  @NonNull
  public final Spinner weaponType;

  private WeaponFilterListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout energyTypeWrapperLayout, @NonNull TextView sortByLabel,
      @NonNull ConstraintLayout startLayout, @NonNull Spinner weaponType) {
    this.rootView = rootView;
    this.energyTypeWrapperLayout = energyTypeWrapperLayout;
    this.sortByLabel = sortByLabel;
    this.startLayout = startLayout;
    this.weaponType = weaponType;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeaponFilterListItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single exit for any absent child: a break skips the constructor,
    // and id, reassigned before each lookup, identifies which view failed.
    missingId: {
      id = R.id.energy_type_wrapper_layout;
      // findChildViewById searches beneath rootView, so these IDs must belong to descendants of
      // the row, not the row itself.
      LinearLayout energyTypeWrapperLayout = ViewBindings.findChildViewById(rootView, id);
      if (energyTypeWrapperLayout == null) {
        break missingId;
      }

      id = R.id.sort_by_label;
      TextView sortByLabel = ViewBindings.findChildViewById(rootView, id);
      if (sortByLabel == null) {
        break missingId;
      }

      id = R.id.start_layout;
      ConstraintLayout startLayout = ViewBindings.findChildViewById(rootView, id);
      if (startLayout == null) {
        break missingId;
      }

      id = R.id.weapon_type;
      Spinner weaponType = ViewBindings.findChildViewById(rootView, id);
      if (weaponType == null) {
        break missingId;
      }

      return new WeaponFilterListItemBinding((ConstraintLayout) rootView, energyTypeWrapperLayout,
          sortByLabel, startLayout, weaponType);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the message is
    // readable, for example naming weapon_type when the spinner lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
