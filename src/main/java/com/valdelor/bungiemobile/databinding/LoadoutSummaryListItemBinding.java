/*
 * Binds one row of the loadout summary list: a ConstraintLayout holding fifteen required children,
 * including two separate containers, loadoutLocked and loadoutUnlocked, each with its own title
 * and icons. Only bind is offered, so the row view must already be inflated before its children
 * are resolved here. bind looks up each child in a fixed order and aborts with a
 * NullPointerException naming the first absent one. Otherwise it passes them all to the private
 * constructor, and the fields never change after that.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.core.imageloader.views.LoaderImageView;

public final class LoadoutSummaryListItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoaderImageView armorPerk1;

  @NonNull
  public final LoaderImageView armorPerk2;

  @NonNull
  public final LoaderImageView loadoutBackground;

  @NonNull
  public final LinearLayout loadoutIcons;

  @NonNull
  public final LoaderImageView loadoutImage;

  /**
   * Both the locked and unlocked containers are present in every bound row. The binding chooses
   * neither state; showing one is left to the code that uses these fields.
   */
  @NonNull
  public final ConstraintLayout loadoutLocked;

  @NonNull
  public final TextView loadoutLockedTitle;

  @NonNull
  public final ImageView loadoutPlus;

  @NonNull
  public final LoaderImageView loadoutSubclassImage;

  @NonNull
  public final LinearLayout loadoutText;

  @NonNull
  public final TextView loadoutTitle;

  @NonNull
  public final ConstraintLayout loadoutUnlocked;

  @NonNull
  public final TextView loadoutsSaveNew;

  @NonNull
  public final ImageView lockedBorder;

  @NonNull
  public final ImageView lockedIcon;

  /**
   * Argument order matches the order in which bind resolves the children, which is alphabetical by
   * id. Adding a view means changing this signature, the lookup block and the final return
   * together.
   */
  private LoadoutSummaryListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoaderImageView armorPerk1, @NonNull LoaderImageView armorPerk2,
      @NonNull LoaderImageView loadoutBackground, @NonNull LinearLayout loadoutIcons,
      @NonNull LoaderImageView loadoutImage, @NonNull ConstraintLayout loadoutLocked,
      @NonNull TextView loadoutLockedTitle, @NonNull ImageView loadoutPlus,
      @NonNull LoaderImageView loadoutSubclassImage, @NonNull LinearLayout loadoutText,
      @NonNull TextView loadoutTitle, @NonNull ConstraintLayout loadoutUnlocked,
      @NonNull TextView loadoutsSaveNew, @NonNull ImageView lockedBorder,
      @NonNull ImageView lockedIcon) {
    this.rootView = rootView;
    this.armorPerk1 = armorPerk1;
    this.armorPerk2 = armorPerk2;
    this.loadoutBackground = loadoutBackground;
    this.loadoutIcons = loadoutIcons;
    this.loadoutImage = loadoutImage;
    this.loadoutLocked = loadoutLocked;
    this.loadoutLockedTitle = loadoutLockedTitle;
    this.loadoutPlus = loadoutPlus;
    this.loadoutSubclassImage = loadoutSubclassImage;
    this.loadoutText = loadoutText;
    this.loadoutTitle = loadoutTitle;
    this.loadoutUnlocked = loadoutUnlocked;
    this.loadoutsSaveNew = loadoutsSaveNew;
    this.lockedBorder = lockedBorder;
    this.lockedIcon = lockedIcon;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The checks stop at the first null. A row layout lacking both locked_border and locked_icon
   * reports only locked_border; once that is fixed, the next call reports locked_icon.
   */
  @NonNull
  public static LoadoutSummaryListItemBinding bind(@NonNull View rootView) {
    // Holds the most recent id tried, so when a break leaves the block it identifies the child
    // whose lookup returned null.
    int id;
    missingId: {
      id = R.id.armor_perk1;
      // The typed assignment casts the found view. If armor_perk1 exists but is not a
      // LoaderImageView, this throws ClassCastException instead of reaching the null check.
      LoaderImageView armorPerk1 = ViewBindings.findChildViewById(rootView, id);
      if (armorPerk1 == null) {
        break missingId;
      }

      id = R.id.armor_perk2;
      LoaderImageView armorPerk2 = ViewBindings.findChildViewById(rootView, id);
      if (armorPerk2 == null) {
        break missingId;
      }

      id = R.id.loadout_background;
      LoaderImageView loadoutBackground = ViewBindings.findChildViewById(rootView, id);
      if (loadoutBackground == null) {
        break missingId;
      }

      id = R.id.loadout_icons;
      LinearLayout loadoutIcons = ViewBindings.findChildViewById(rootView, id);
      if (loadoutIcons == null) {
        break missingId;
      }

      id = R.id.loadout_image;
      LoaderImageView loadoutImage = ViewBindings.findChildViewById(rootView, id);
      if (loadoutImage == null) {
        break missingId;
      }

      id = R.id.loadout_locked;
      ConstraintLayout loadoutLocked = ViewBindings.findChildViewById(rootView, id);
      if (loadoutLocked == null) {
        break missingId;
      }

      id = R.id.loadout_locked_title;
      TextView loadoutLockedTitle = ViewBindings.findChildViewById(rootView, id);
      if (loadoutLockedTitle == null) {
        break missingId;
      }

      id = R.id.loadout_plus;
      ImageView loadoutPlus = ViewBindings.findChildViewById(rootView, id);
      if (loadoutPlus == null) {
        break missingId;
      }

      id = R.id.loadout_subclass_image;
      LoaderImageView loadoutSubclassImage = ViewBindings.findChildViewById(rootView, id);
      if (loadoutSubclassImage == null) {
        break missingId;
      }

      id = R.id.loadout_text;
      LinearLayout loadoutText = ViewBindings.findChildViewById(rootView, id);
      if (loadoutText == null) {
        break missingId;
      }

      id = R.id.loadout_title;
      TextView loadoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (loadoutTitle == null) {
        break missingId;
      }

      id = R.id.loadout_unlocked;
      ConstraintLayout loadoutUnlocked = ViewBindings.findChildViewById(rootView, id);
      if (loadoutUnlocked == null) {
        break missingId;
      }

      id = R.id.loadouts_save_new;
      TextView loadoutsSaveNew = ViewBindings.findChildViewById(rootView, id);
      if (loadoutsSaveNew == null) {
        break missingId;
      }

      id = R.id.locked_border;
      ImageView lockedBorder = ViewBindings.findChildViewById(rootView, id);
      if (lockedBorder == null) {
        break missingId;
      }

      id = R.id.locked_icon;
      ImageView lockedIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockedIcon == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed. The root cast still throws
      // ClassCastException if the row root is not a ConstraintLayout.
      return new LoadoutSummaryListItemBinding((ConstraintLayout) rootView, armorPerk1, armorPerk2,
          loadoutBackground, loadoutIcons, loadoutImage, loadoutLocked, loadoutLockedTitle,
          loadoutPlus, loadoutSubclassImage, loadoutText, loadoutTitle, loadoutUnlocked,
          loadoutsSaveNew, lockedBorder, lockedIcon);
    }
    // Resolves the failed id to its full resource name, so the exception message names the view
    // instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
