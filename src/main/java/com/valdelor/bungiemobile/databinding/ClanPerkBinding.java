/*
 * Maps the clan perk row, a RelativeLayout with availability, description and name text views, a
 * CheckBox and a LoaderImageView icon, to typed fields. bind takes an already inflated row,
 * resolves all five children by id and returns them together or throws for the first that is
 * absent.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.core.imageloader.views.LoaderImageView;

public final class ClanPerkBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView CLANPERKAvailability;

  @NonNull
  public final CheckBox CLANPERKCheckbox;

  @NonNull
  public final TextView CLANPERKDescription;

  @NonNull
  public final LoaderImageView CLANPERKIcon;

  @NonNull
  public final TextView CLANPERKName;

  private ClanPerkBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView CLANPERKAvailability, @NonNull CheckBox CLANPERKCheckbox,
      @NonNull TextView CLANPERKDescription, @NonNull LoaderImageView CLANPERKIcon,
      @NonNull TextView CLANPERKName) {
    this.rootView = rootView;
    this.CLANPERKAvailability = CLANPERKAvailability;
    this.CLANPERKCheckbox = CLANPERKCheckbox;
    this.CLANPERKDescription = CLANPERKDescription;
    this.CLANPERKIcon = CLANPERKIcon;
    this.CLANPERKName = CLANPERKName;
  }

  @NonNull
  public static ClanPerkBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run availability, checkbox, description, icon, name; with both description and icon
    // absent, the break leaves id at R.id.CLAN_PERK_description and the icon is never searched.
    missingId: {
      id = R.id.CLAN_PERK_availability;
      TextView CLANPERKAvailability = ViewBindings.findChildViewById(rootView, id);
      if (CLANPERKAvailability == null) {
        break missingId;
      }

      id = R.id.CLAN_PERK_checkbox;
      // The CheckBox is found like any other child; no checked state is read or set during
      // binding.
      CheckBox CLANPERKCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (CLANPERKCheckbox == null) {
        break missingId;
      }

      id = R.id.CLAN_PERK_description;
      TextView CLANPERKDescription = ViewBindings.findChildViewById(rootView, id);
      if (CLANPERKDescription == null) {
        break missingId;
      }

      id = R.id.CLAN_PERK_icon;
      LoaderImageView CLANPERKIcon = ViewBindings.findChildViewById(rootView, id);
      if (CLANPERKIcon == null) {
        break missingId;
      }

      id = R.id.CLAN_PERK_name;
      TextView CLANPERKName = ViewBindings.findChildViewById(rootView, id);
      if (CLANPERKName == null) {
        break missingId;
      }

      // All five references are non-null by this point, which the @NonNull fields rely on; the
      // root must be a RelativeLayout or the cast throws.
      return new ClanPerkBinding((RelativeLayout) rootView, CLANPERKAvailability, CLANPERKCheckbox,
          CLANPERKDescription, CLANPERKIcon, CLANPERKName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
