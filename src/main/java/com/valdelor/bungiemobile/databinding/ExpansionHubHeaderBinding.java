/*
 * Ties a smaller header layout to nine public final fields. Eight of them use the same R.id
 * constants that EventChallengesHeaderBinding looks up, such as EVENT_banner, EVENT_card_state and
 * gradient, plus one learn-more button. bind checks each id in order under a ConstraintLayout
 * root, builds the binding only when all nine are found, and otherwise throws a
 * NullPointerException naming the first missing id. Because the constants are shared, renaming one
 * of these ids affects both bindings.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.core.imageloader.views.LoaderImageView;

/**
 * Instances come only from bind. Each field refers to a view inside the bound layout and is fixed
 * at construction.
 */
public final class ExpansionHubHeaderBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoaderImageView EVENTBanner;

  @NonNull
  public final ConstraintLayout EVENTCardState;

  @NonNull
  public final LinearLayout EVENTCardTitle;

  @NonNull
  public final TextView EVENTDate;

  @NonNull
  public final LoaderImageView EVENTIcon;

  @NonNull
  public final TextView EVENTTitle;

  /**
   * The only field typed as a Button. The view with R.id.EXPANSIONHUB_learn_more_button must be a
   * Button or a subclass of it, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Button EXPANSIONHUBLearnMoreButton;

  @NonNull
  public final View PROFILEHeaderSpacing;

  @NonNull
  public final ImageView gradient;

  /**
   * Stores the nine views bind found, plus the root. It performs no checks itself.
   */
  private ExpansionHubHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoaderImageView EVENTBanner, @NonNull ConstraintLayout EVENTCardState,
      @NonNull LinearLayout EVENTCardTitle, @NonNull TextView EVENTDate,
      @NonNull LoaderImageView EVENTIcon, @NonNull TextView EVENTTitle,
      @NonNull Button EXPANSIONHUBLearnMoreButton, @NonNull View PROFILEHeaderSpacing,
      @NonNull ImageView gradient) {
    this.rootView = rootView;
    this.EVENTBanner = EVENTBanner;
    this.EVENTCardState = EVENTCardState;
    this.EVENTCardTitle = EVENTCardTitle;
    this.EVENTDate = EVENTDate;
    this.EVENTIcon = EVENTIcon;
    this.EVENTTitle = EVENTTitle;
    this.EXPANSIONHUBLearnMoreButton = EXPANSIONHUBLearnMoreButton;
    this.PROFILEHeaderSpacing = PROFILEHeaderSpacing;
    this.gradient = gradient;
  }

  @NonNull
  public static ExpansionHubHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // The break exits here with id still set to the failed lookup. The code after the block runs
    // only in that case.
    missingId: {
      id = R.id.EVENT_banner;
      LoaderImageView EVENTBanner = ViewBindings.findChildViewById(rootView, id);
      if (EVENTBanner == null) {
        break missingId;
      }

      id = R.id.EVENT_card_state;
      ConstraintLayout EVENTCardState = ViewBindings.findChildViewById(rootView, id);
      if (EVENTCardState == null) {
        break missingId;
      }

      id = R.id.EVENT_card_title;
      LinearLayout EVENTCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (EVENTCardTitle == null) {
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

      id = R.id.EXPANSIONHUB_learn_more_button;
      Button EXPANSIONHUBLearnMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (EXPANSIONHUBLearnMoreButton == null) {
        break missingId;
      }

      id = R.id.PROFILE_header_spacing;
      // Typed as plain View, so any view with R.id.PROFILE_header_spacing passes. Only its absence
      // can stop bind at this step.
      View PROFILEHeaderSpacing = ViewBindings.findChildViewById(rootView, id);
      if (PROFILEHeaderSpacing == null) {
        break missingId;
      }

      id = R.id.gradient;
      ImageView gradient = ViewBindings.findChildViewById(rootView, id);
      if (gradient == null) {
        break missingId;
      }

      // Requires the root itself to be a ConstraintLayout. Any other root type throws
      // ClassCastException after every lookup has passed.
      return new ExpansionHubHeaderBinding((ConstraintLayout) rootView, EVENTBanner, EVENTCardState,
          EVENTCardTitle, EVENTDate, EVENTIcon, EVENTTitle, EXPANSIONHUBLearnMoreButton,
          PROFILEHeaderSpacing, gradient);
    }
    // Converts the numeric id into its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
