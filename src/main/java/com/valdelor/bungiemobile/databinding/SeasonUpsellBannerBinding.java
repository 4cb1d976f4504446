/*
 * Collects the views of a banner layout under a LinearLayout root: a LinearLayout content
 * container, title and description TextViews, three LoaderImageView slots, a dismiss ImageButton
 * and a learn-more Button. Only bind is offered, so the caller supplies an already inflated root.
 * bind searches for the eight children one after another; the first that cannot be found ends the
 * search and is reported by resource name in a NullPointerException. Every field is final and
 * non-null once construction succeeds.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.core.imageloader.views.LoaderImageView;

public final class SeasonUpsellBannerBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout SEASONUPSELLContent;

  @NonNull
  public final TextView SEASONUPSELLDescription;

  @NonNull
  public final ImageButton SEASONUPSELLDismissButton;

  /**
   * The three image views are separate fields, each looked up on its own. Any one of them being
   * absent fails the whole bind.
   */
  @NonNull
  public final LoaderImageView SEASONUPSELLImagePrimary;

  @NonNull
  public final LoaderImageView SEASONUPSELLImageSecondary;

  @NonNull
  public final LoaderImageView SEASONUPSELLImageTertiary;

  @NonNull
  public final Button SEASONUPSELLLearnMoreButton;

  @NonNull
  public final TextView SEASONUPSELLTitle;

  private SeasonUpsellBannerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout SEASONUPSELLContent, @NonNull TextView SEASONUPSELLDescription,
      @NonNull ImageButton SEASONUPSELLDismissButton,
      @NonNull LoaderImageView SEASONUPSELLImagePrimary,
      @NonNull LoaderImageView SEASONUPSELLImageSecondary,
      @NonNull LoaderImageView SEASONUPSELLImageTertiary,
      @NonNull Button SEASONUPSELLLearnMoreButton, @NonNull TextView SEASONUPSELLTitle) {
    this.rootView = rootView;
    this.SEASONUPSELLContent = SEASONUPSELLContent;
    this.SEASONUPSELLDescription = SEASONUPSELLDescription;
    this.SEASONUPSELLDismissButton = SEASONUPSELLDismissButton;
    this.SEASONUPSELLImagePrimary = SEASONUPSELLImagePrimary;
    this.SEASONUPSELLImageSecondary = SEASONUPSELLImageSecondary;
    this.SEASONUPSELLImageTertiary = SEASONUPSELLImageTertiary;
    this.SEASONUPSELLLearnMoreButton = SEASONUPSELLLearnMoreButton;
    this.SEASONUPSELLTitle = SEASONUPSELLTitle;
  }

  @NonNull
  public static SeasonUpsellBannerBinding bind(@NonNull View rootView) {
    int id;
    // Checks proceed content, description, dismiss button, primary, secondary and tertiary image,
    // learn-more button, then title. So for a root lacking only SEASON_UPSELL_title, all seven
    // earlier lookups succeed before the exception, and its message names the title id.
    missingId: {
      id = R.id.SEASON_UPSELL_content;
      LinearLayout SEASONUPSELLContent = ViewBindings.findChildViewById(rootView, id);
      if (SEASONUPSELLContent == null) {
        break missingId;
      }

      id = R.id.SEASON_UPSELL_description;
      TextView SEASONUPSELLDescription = ViewBindings.findChildViewById(rootView, id);
      if (SEASONUPSELLDescription == null) {
        break missingId;
      }

      id = R.id.SEASON_UPSELL_dismiss_button;
      ImageButton SEASONUPSELLDismissButton = ViewBindings.findChildViewById(rootView, id);
      if (SEASONUPSELLDismissButton == null) {
        break missingId;
      }

      id = R.id.SEASON_UPSELL_image_primary;
      LoaderImageView SEASONUPSELLImagePrimary = ViewBindings.findChildViewById(rootView, id);
      if (SEASONUPSELLImagePrimary == null) {
        break missingId;
      }

      id = R.id.SEASON_UPSELL_image_secondary;
      LoaderImageView SEASONUPSELLImageSecondary = ViewBindings.findChildViewById(rootView, id);
      if (SEASONUPSELLImageSecondary == null) {
        break missingId;
      }

      id = R.id.SEASON_UPSELL_image_tertiary;
      LoaderImageView SEASONUPSELLImageTertiary = ViewBindings.findChildViewById(rootView, id);
      if (SEASONUPSELLImageTertiary == null) {
        break missingId;
      }

      id = R.id.SEASON_UPSELL_learn_more_button;
      Button SEASONUPSELLLearnMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (SEASONUPSELLLearnMoreButton == null) {
        break missingId;
      }

      id = R.id.SEASON_UPSELL_title;
      TextView SEASONUPSELLTitle = ViewBindings.findChildViewById(rootView, id);
      if (SEASONUPSELLTitle == null) {
        break missingId;
      }

      // The cast targets the root passed in, not SEASON_UPSELL_content, which is a separate
      // LinearLayout found beneath it. A root of another type throws ClassCastException.
      return new SeasonUpsellBannerBinding((LinearLayout) rootView, SEASONUPSELLContent,
          SEASONUPSELLDescription, SEASONUPSELLDismissButton, SEASONUPSELLImagePrimary,
          SEASONUPSELLImageSecondary, SEASONUPSELLImageTertiary, SEASONUPSELLLearnMoreButton,
          SEASONUPSELLTitle);
    }
    // The id is resolved against the root's own resources to build a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
