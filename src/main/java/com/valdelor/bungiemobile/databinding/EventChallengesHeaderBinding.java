/*
 * Ties a header layout of nineteen views to public final fields: a banner, card images, sleeve and
 * wraps, a progress bar, card state and title containers, two currency icon and value pairs, date,
 * icon, title, a spacing view and a gradient. bind searches under the root for each id in a fixed
 * order. It builds the binding only when every one is present and the root is a ConstraintLayout.
 * Otherwise it stops at the first absent id and throws a NullPointerException naming it.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.core.imageloader.views.LoaderImageView;

/**
 * Instances exist only through bind. Callers read the public fields directly, and none of them can
 * be reassigned after construction.
 */
public final class EventChallengesHeaderBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoaderImageView EVENTBanner;

  @NonNull
  public final LoaderImageView EVENTCardImage;

  @NonNull
  public final LoaderImageView EVENTCardImageUnowned;

  /**
   * The declared type is checked at assignment in bind. If the layout puts this id on a view that
   * is not a ProgressBar, bind fails with ClassCastException, not with the missing-view message.
   */
  @NonNull
  public final ProgressBar EVENTCardProgress;

  @NonNull
  public final LoaderImageView EVENTCardSleeve;

  /**
   * EVENTCardState is a separate ConstraintLayout found by id beneath the root. It is not the root
   * itself, even though both have the same type.
   */
  @NonNull
  public final ConstraintLayout EVENTCardState;

  @NonNull
  public final LinearLayout EVENTCardTitle;

  @NonNull
  public final LoaderImageView EVENTCardWrapComplete;

  @NonNull
  public final LoaderImageView EVENTCardWrapNotOwned;

  @NonNull
  public final LoaderImageView EVENTCurrencyIcon;

  /**
   * EVENTCurrencyIcon1 and EVENTCurrencyValue1 come from ids ending in 1. They are looked up
   * separately from the unsuffixed pair, so the layout must declare all four ids for bind to
   * succeed.
   */
  @NonNull
  public final LoaderImageView EVENTCurrencyIcon1;

  @NonNull
  public final LinearLayout EVENTCurrencyLayout;

  @NonNull
  public final TextView EVENTCurrencyValue;

  @NonNull
  public final TextView EVENTCurrencyValue1;

  @NonNull
  public final TextView EVENTDate;

  @NonNull
  public final LoaderImageView EVENTIcon;

  @NonNull
  public final TextView EVENTTitle;

  /**
   * Declared as a plain View, so a view of any type carrying R.id.PROFILE_header_spacing satisfies
   * the lookup. Only its presence is checked.
   */
  @NonNull
  public final View PROFILEHeaderSpacing;

  @NonNull
  public final ImageView gradient;

  /**
   * Takes the nineteen views in the same order bind looks them up, then the root first. Swapping
   * two arguments of the same type, such as the two currency TextViews, would compile and silently
   * mislabel the fields.
   */
  private EventChallengesHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoaderImageView EVENTBanner, @NonNull LoaderImageView EVENTCardImage,
      @NonNull LoaderImageView EVENTCardImageUnowned, @NonNull ProgressBar EVENTCardProgress,
      @NonNull LoaderImageView EVENTCardSleeve, @NonNull ConstraintLayout EVENTCardState,
      @NonNull LinearLayout EVENTCardTitle, @NonNull LoaderImageView EVENTCardWrapComplete,
      @NonNull LoaderImageView EVENTCardWrapNotOwned, @NonNull LoaderImageView EVENTCurrencyIcon,
      @NonNull LoaderImageView EVENTCurrencyIcon1, @NonNull LinearLayout EVENTCurrencyLayout,
      @NonNull TextView EVENTCurrencyValue, @NonNull TextView EVENTCurrencyValue1,
      @NonNull TextView EVENTDate, @NonNull LoaderImageView EVENTIcon,
      @NonNull TextView EVENTTitle, @NonNull View PROFILEHeaderSpacing,
      @NonNull ImageView gradient) {
    this.rootView = rootView;
    this.EVENTBanner = EVENTBanner;
    this.EVENTCardImage = EVENTCardImage;
    this.EVENTCardImageUnowned = EVENTCardImageUnowned;
    this.EVENTCardProgress = EVENTCardProgress;
    this.EVENTCardSleeve = EVENTCardSleeve;
    this.EVENTCardState = EVENTCardState;
    this.EVENTCardTitle = EVENTCardTitle;
    this.EVENTCardWrapComplete = EVENTCardWrapComplete;
    this.EVENTCardWrapNotOwned = EVENTCardWrapNotOwned;
    this.EVENTCurrencyIcon = EVENTCurrencyIcon;
    this.EVENTCurrencyIcon1 = EVENTCurrencyIcon1;
    this.EVENTCurrencyLayout = EVENTCurrencyLayout;
    this.EVENTCurrencyValue = EVENTCurrencyValue;
    this.EVENTCurrencyValue1 = EVENTCurrencyValue1;
    this.EVENTDate = EVENTDate;
    this.EVENTIcon = EVENTIcon;
    this.EVENTTitle = EVENTTitle;
    this.PROFILEHeaderSpacing = PROFILEHeaderSpacing;
    this.gradient = gradient;
  }

  @NonNull
  public static EventChallengesHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // Every null check breaks to the same exit. Only the value left in id tells the error path
    // which view was missing.
    missingId: {
      id = R.id.EVENT_banner;
      LoaderImageView EVENTBanner = ViewBindings.findChildViewById(rootView, id);
      if (EVENTBanner == null) {
        break missingId;
      }

      id = R.id.EVENT_card_image;
      LoaderImageView EVENTCardImage = ViewBindings.findChildViewById(rootView, id);
      if (EVENTCardImage == null) {
        break missingId;
      }

      id = R.id.EVENT_card_image_unowned;
      LoaderImageView EVENTCardImageUnowned = ViewBindings.findChildViewById(rootView, id);
      if (EVENTCardImageUnowned == null) {
        break missingId;
      }

      id = R.id.EVENT_card_progress;
      ProgressBar EVENTCardProgress = ViewBindings.findChildViewById(rootView, id);
      if (EVENTCardProgress == null) {
        break missingId;
      }

      id = R.id.EVENT_card_sleeve;
      LoaderImageView EVENTCardSleeve = ViewBindings.findChildViewById(rootView, id);
      if (EVENTCardSleeve == null) {
        break missingId;
      }

      id = R.id.EVENT_card_state;
      // The view found here must be a ConstraintLayout. If another type holds this id, the
      // assignment throws ClassCastException before the null check is reached.
      ConstraintLayout EVENTCardState = ViewBindings.findChildViewById(rootView, id);
      if (EVENTCardState == null) {
        break missingId;
      }

      id = R.id.EVENT_card_title;
      LinearLayout EVENTCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (EVENTCardTitle == null) {
        break missingId;
      }

      id = R.id.EVENT_card_wrap_complete;
      LoaderImageView EVENTCardWrapComplete = ViewBindings.findChildViewById(rootView, id);
      if (EVENTCardWrapComplete == null) {
        break missingId;
      }

      id = R.id.EVENT_card_wrap_not_owned;
      LoaderImageView EVENTCardWrapNotOwned = ViewBindings.findChildViewById(rootView, id);
      if (EVENTCardWrapNotOwned == null) {
        break missingId;
      }

      id = R.id.EVENT_currency_icon;
      LoaderImageView EVENTCurrencyIcon = ViewBindings.findChildViewById(rootView, id);
      if (EVENTCurrencyIcon == null) {
        break missingId;
      }

      id = R.id.EVENT_currency_icon1;
      // Example: if R.id.EVENT_currency_icon1 is absent while the ten ids before it are present,
      // bind reports EVENT_currency_icon1. The eight ids after it are never searched.
      LoaderImageView EVENTCurrencyIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (EVENTCurrencyIcon1 == null) {
        break missingId;
      }

      id = R.id.EVENT_currency_layout;
      LinearLayout EVENTCurrencyLayout = ViewBindings.findChildViewById(rootView, id);
      if (EVENTCurrencyLayout == null) {
        break missingId;
      }

      id = R.id.EVENT_currency_value;
      TextView EVENTCurrencyValue = ViewBindings.findChildViewById(rootView, id);
      if (EVENTCurrencyValue == null) {
        break missingId;
      }

      id = R.id.EVENT_currency_value1;
      TextView EVENTCurrencyValue1 = ViewBindings.findChildViewById(rootView, id);
      if (EVENTCurrencyValue1 == null) {
        break missingId;
      }

      id = R.id.EVENT_date;
      TextView EVENTDate = ViewBindings.findChildViewById(rootView, id);
      if (EVENTDate == null) {
        break missingId;
      }

      id = R.id.EVENT_icon;
      LoaderImageView EVENTIcon = ViewBindings.findChildViewById(rootView, id);
      if (EVENTIcon == null) {
        break missingId;
      }

      id = R.id.EVENT_title;
      TextView EVENTTitle = ViewBindings.findChildViewById(rootView, id);
      if (EVENTTitle == null) {
        break missingId;
      }

      id = R.id.PROFILE_header_spacing;
      // With the local typed as View, no type mismatch is possible here. A null result is the only
      // way this step can fail.
      View PROFILEHeaderSpacing = ViewBindings.findChildViewById(rootView, id);
      if (PROFILEHeaderSpacing == null) {
        break missingId;
      }

      id = R.id.gradient;
      ImageView gradient = ViewBindings.findChildViewById(rootView, id);
      if (gradient == null) {
        break missingId;
      }

      // The root is cast only after all nineteen lookups pass. A root that is not a
      // ConstraintLayout throws ClassCastException at this point, not the NullPointerException
      // below.
      return new EventChallengesHeaderBinding((ConstraintLayout) rootView, EVENTBanner,
          EVENTCardImage, EVENTCardImageUnowned, EVENTCardProgress, EVENTCardSleeve, EVENTCardState,
          EVENTCardTitle, EVENTCardWrapComplete, EVENTCardWrapNotOwned, EVENTCurrencyIcon,
          EVENTCurrencyIcon1, EVENTCurrencyLayout, EVENTCurrencyValue, EVENTCurrencyValue1,
          EVENTDate, EVENTIcon, EVENTTitle, PROFILEHeaderSpacing, gradient);
    }
    // The resource name holds the entry after id/, for example EVENT_card_progress, which lets the
    // message be matched to the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
