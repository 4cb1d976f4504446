/*
 * Holds the six image views of a perk coin inside a FrameLayout root. bind looks up four plain
 * ImageViews and two LoaderImageViews by id, checks each for null in declaration order, and passes
 * them with the root to the private constructor. No nested bindings are involved, so every failure
 * message names one of this layout's own ids.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.core.imageloader.views.LoaderImageView;

public final class PerkIconCoinBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView PERKICONCOINBorderImageView;

  @NonNull
  public final ImageView PERKICONCOINDarkenView;

  @NonNull
  public final ImageView PERKICONCOINEnhancedView;

  /**
   * Typed as LoaderImageView rather than ImageView, so the layout must declare this id with that
   * class or the cast in bind fails.
   */
  @NonNull
  public final LoaderImageView PERKICONCOINIconImageView;

  @NonNull
  public final LoaderImageView PERKICONCOINInstrinsicIconImageView;

  @NonNull
  public final ImageView PERKICONCOINLockedView;

  private PerkIconCoinBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView PERKICONCOINBorderImageView,
      @NonNull ImageView PERKICONCOINDarkenView, @NonNull ImageView PERKICONCOINEnhancedView,
      @NonNull LoaderImageView PERKICONCOINIconImageView,
      @NonNull LoaderImageView PERKICONCOINInstrinsicIconImageView,
      @NonNull ImageView PERKICONCOINLockedView) {
    this.rootView = rootView;
    this.PERKICONCOINBorderImageView = PERKICONCOINBorderImageView;
    this.PERKICONCOINDarkenView = PERKICONCOINDarkenView;
    this.PERKICONCOINEnhancedView = PERKICONCOINEnhancedView;
    this.PERKICONCOINIconImageView = PERKICONCOINIconImageView;
    this.PERKICONCOINInstrinsicIconImageView = PERKICONCOINInstrinsicIconImageView;
    this.PERKICONCOINLockedView = PERKICONCOINLockedView;
  }

  @NonNull
  public static PerkIconCoinBinding bind(@NonNull View rootView) {
    int id;
    // Target of all six null checks. Each check sets id to the missing view and breaks out to the
    // single throw at the end.
    missingId: {
      ImageView PERKICONCOINBorderImageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.PERK_ICON_COIN_border_image_view);
      if (PERKICONCOINBorderImageView == null) {
        id = R.id.PERK_ICON_COIN_border_image_view;
        break missingId;
      }

      ImageView PERKICONCOINDarkenView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.PERK_ICON_COIN_darken_view);
      if (PERKICONCOINDarkenView == null) {
        id = R.id.PERK_ICON_COIN_darken_view;
        break missingId;
      }

      ImageView PERKICONCOINEnhancedView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.PERK_ICON_COIN_enhanced_view);
      if (PERKICONCOINEnhancedView == null) {
        id = R.id.PERK_ICON_COIN_enhanced_view;
        break missingId;
      }

      // A view of another class under this id throws ClassCastException at this cast, before the
      // null check is reached. A null result casts without error.
      LoaderImageView PERKICONCOINIconImageView = (LoaderImageView) ViewBindings.findChildViewById(rootView, R.id.PERK_ICON_COIN_icon_image_view);
      if (PERKICONCOINIconImageView == null) {
        id = R.id.PERK_ICON_COIN_icon_image_view;
        break missingId;
      }

      LoaderImageView PERKICONCOINInstrinsicIconImageView = (LoaderImageView) ViewBindings.findChildViewById(rootView, R.id.PERK_ICON_COIN_instrinsic_icon_image_view);
      if (PERKICONCOINInstrinsicIconImageView == null) {
        id = R.id.PERK_ICON_COIN_instrinsic_icon_image_view;
        break missingId;
      }

      ImageView PERKICONCOINLockedView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.PERK_ICON_COIN_locked_view);
      if (PERKICONCOINLockedView == null) {
        id = R.id.PERK_ICON_COIN_locked_view;
        break missingId;
      }

      // The root is cast to FrameLayout only after all six lookups succeeded.
      return new PerkIconCoinBinding((FrameLayout) rootView, PERKICONCOINBorderImageView,
          PERKICONCOINDarkenView, PERKICONCOINEnhancedView, PERKICONCOINIconImageView,
          PERKICONCOINInstrinsicIconImageView, PERKICONCOINLockedView);
    }
    // Example: when only PERK_ICON_COIN_locked_view is absent, the five earlier lookups succeed
    // and the message ends in :id/PERK_ICON_COIN_locked_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
