/*
 * Holds typed references to a ConstraintLayout root and eight views under it: background and
 * currency icon images, colour gradient and darken overlay images, a cost layout, and currency
 * value, subtitle and title texts. Only bind is offered, so the caller supplies an already
 * inflated root. bind looks up the children in a fixed order and returns a filled binding, or
 * throws naming the first one it could not find.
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

public final class VendorItemLargeBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Background and currency icon are LoaderImageView, while the gradient and overlay fields below
   * are plain ImageView.
   */
  @NonNull
  public final LoaderImageView VENDORITEMBackground;

  @NonNull
  public final ImageView VENDORITEMColorGradient;

  @NonNull
  public final LinearLayout VENDORITEMCostLayout;

  @NonNull
  public final LoaderImageView VENDORITEMCurrencyIcon;

  @NonNull
  public final TextView VENDORITEMCurrencyValue;

  @NonNull
  public final ImageView VENDORITEMDarkenOverlay;

  @NonNull
  public final TextView VENDORITEMSubtitle;

  @NonNull
  public final TextView VENDORITEMTitle;

  private VendorItemLargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoaderImageView VENDORITEMBackground, @NonNull ImageView VENDORITEMColorGradient,
      @NonNull LinearLayout VENDORITEMCostLayout,
      @NonNull LoaderImageView VENDORITEMCurrencyIcon,
      @NonNull TextView VENDORITEMCurrencyValue, @NonNull ImageView VENDORITEMDarkenOverlay,
      @NonNull TextView VENDORITEMSubtitle, @NonNull TextView VENDORITEMTitle) {
    this.rootView = rootView;
    this.VENDORITEMBackground = VENDORITEMBackground;
    this.VENDORITEMColorGradient = VENDORITEMColorGradient;
    this.VENDORITEMCostLayout = VENDORITEMCostLayout;
    this.VENDORITEMCurrencyIcon = VENDORITEMCurrencyIcon;
    this.VENDORITEMCurrencyValue = VENDORITEMCurrencyValue;
    this.VENDORITEMDarkenOverlay = VENDORITEMDarkenOverlay;
    this.VENDORITEMSubtitle = VENDORITEMSubtitle;
    this.VENDORITEMTitle = VENDORITEMTitle;
  }

  @NonNull
  public static VendorItemLargeBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, when a search returns null and the labeled block is left,
    // it names the view that was missing.
    int id;
    missingId: {
      id = R.id.VENDOR_ITEM_background;
      LoaderImageView VENDORITEMBackground = ViewBindings.findChildViewById(rootView, id);
      if (VENDORITEMBackground == null) {
        break missingId;
      }

      id = R.id.VENDOR_ITEM_color_gradient;
      ImageView VENDORITEMColorGradient = ViewBindings.findChildViewById(rootView, id);
      if (VENDORITEMColorGradient == null) {
        break missingId;
      }

      // Because the order is fixed, a layout missing both the cost layout and the currency icon
      // reports the cost layout, the one checked first.
      id = R.id.VENDOR_ITEM_cost_layout;
      LinearLayout VENDORITEMCostLayout = ViewBindings.findChildViewById(rootView, id);
      if (VENDORITEMCostLayout == null) {
        break missingId;
      }

      id = R.id.VENDOR_ITEM_currency_icon;
      LoaderImageView VENDORITEMCurrencyIcon = ViewBindings.findChildViewById(rootView, id);
      if (VENDORITEMCurrencyIcon == null) {
        break missingId;
      }

      id = R.id.VENDOR_ITEM_currency_value;
      TextView VENDORITEMCurrencyValue = ViewBindings.findChildViewById(rootView, id);
      if (VENDORITEMCurrencyValue == null) {
        break missingId;
      }

      id = R.id.VENDOR_ITEM_darken_overlay;
      ImageView VENDORITEMDarkenOverlay = ViewBindings.findChildViewById(rootView, id);
      if (VENDORITEMDarkenOverlay == null) {
        break missingId;
      }

      id = R.id.VENDOR_ITEM_subtitle;
      TextView VENDORITEMSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (VENDORITEMSubtitle == null) {
        break missingId;
      }

      id = R.id.VENDOR_ITEM_title;
      TextView VENDORITEMTitle = ViewBindings.findChildViewById(rootView, id);
      if (VENDORITEMTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view; the root must be a ConstraintLayout or
      // the cast throws ClassCastException.
      return new VendorItemLargeBinding((ConstraintLayout) rootView, VENDORITEMBackground,
          VENDORITEMColorGradient, VENDORITEMCostLayout, VENDORITEMCurrencyIcon,
          VENDORITEMCurrencyValue, VENDORITEMDarkenOverlay, VENDORITEMSubtitle, VENDORITEMTitle);
    }
    // With only VENDOR_ITEM_subtitle absent, the first six lookups pass, id stops at
    // R.id.VENDOR_ITEM_subtitle, and the title is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
