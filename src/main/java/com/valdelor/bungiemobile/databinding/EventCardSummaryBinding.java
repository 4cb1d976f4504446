/*
 * Ties the views of a card layout to named final fields: two loaded images, an image behind the
 * icon, title, subtitle and end-time text, and two overlay images. The static bind method looks up
 * each child id of a given root in a fixed order. It calls the private constructor only when all
 * eight views are found, so every instance holds non-null references. If a view is missing, bind
 * throws a NullPointerException that names that id.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.core.imageloader.views.LoaderImageView;

/**
 * The private constructor means instances come only from bind. The fields point at views inside
 * the root that was passed in, so they stay valid only as long as that view tree is in use.
 */
public final class EventCardSummaryBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoaderImageView CHALLENGECARDBackground;

  @NonNull
  public final LoaderImageView CHALLENGECARDIcon;

  @NonNull
  public final ImageView CHALLENGECARDIconFlagBackground;

  @NonNull
  public final TextView CHALLENGECARDSubtitle;

  @NonNull
  public final TextView CHALLENGECARDTitle;

  @NonNull
  public final TextView CHALLENGEEndTime;

  @NonNull
  public final ImageView borderGradient;

  @NonNull
  public final ImageView colorLayer;

  /**
   * Only assigns the references it is given. It does no lookups and no null checks of its own, so
   * the non-null guarantee comes entirely from bind.
   */
  private EventCardSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoaderImageView CHALLENGECARDBackground, @NonNull LoaderImageView CHALLENGECARDIcon,
      @NonNull ImageView CHALLENGECARDIconFlagBackground, @NonNull TextView CHALLENGECARDSubtitle,
      @NonNull TextView CHALLENGECARDTitle, @NonNull TextView CHALLENGEEndTime,
      @NonNull ImageView borderGradient, @NonNull ImageView colorLayer) {
    this.rootView = rootView;
    this.CHALLENGECARDBackground = CHALLENGECARDBackground;
    this.CHALLENGECARDIcon = CHALLENGECARDIcon;
    this.CHALLENGECARDIconFlagBackground = CHALLENGECARDIconFlagBackground;
    this.CHALLENGECARDSubtitle = CHALLENGECARDSubtitle;
    this.CHALLENGECARDTitle = CHALLENGECARDTitle;
    this.CHALLENGEEndTime = CHALLENGEEndTime;
    this.borderGradient = borderGradient;
    this.colorLayer = colorLayer;
  }

  @NonNull
  public static EventCardSummaryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // A break leaves the labeled block on the first null and skips the constructor. The block's
    // only other exit is the return, so reaching the code after it always means a lookup failed.
    missingId: {
      id = R.id.CHALLENGE_CARD_background;
      // If a view with this id exists but is not a LoaderImageView, the assignment throws
      // ClassCastException instead of taking the missing-view path.
      LoaderImageView CHALLENGECARDBackground = ViewBindings.findChildViewById(rootView, id);
      if (CHALLENGECARDBackground == null) {
        break missingId;
      }

      id = R.id.CHALLENGE_CARD_icon;
      LoaderImageView CHALLENGECARDIcon = ViewBindings.findChildViewById(rootView, id);
      if (CHALLENGECARDIcon == null) {
        break missingId;
      }

      id = R.id.CHALLENGE_CARD_icon_flag_background;
      ImageView CHALLENGECARDIconFlagBackground = ViewBindings.findChildViewById(rootView, id);
      if (CHALLENGECARDIconFlagBackground == null) {
        break missingId;
      }

      id = R.id.CHALLENGE_CARD_subtitle;
      TextView CHALLENGECARDSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (CHALLENGECARDSubtitle == null) {
        break missingId;
      }

      id = R.id.CHALLENGE_CARD_title;
      TextView CHALLENGECARDTitle = ViewBindings.findChildViewById(rootView, id);
      if (CHALLENGECARDTitle == null) {
        break missingId;
      }

      id = R.id.CHALLENGE_end_time;
      TextView CHALLENGEEndTime = ViewBindings.findChildViewById(rootView, id);
      if (CHALLENGEEndTime == null) {
        break missingId;
      }

      id = R.id.border_gradient;
      ImageView borderGradient = ViewBindings.findChildViewById(rootView, id);
      if (borderGradient == null) {
        break missingId;
      }

      id = R.id.color_layer;
      ImageView colorLayer = ViewBindings.findChildViewById(rootView, id);
      if (colorLayer == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, after all eight lookups have passed.
      return new EventCardSummaryBinding((ConstraintLayout) rootView, CHALLENGECARDBackground,
          CHALLENGECARDIcon, CHALLENGECARDIconFlagBackground, CHALLENGECARDSubtitle,
          CHALLENGECARDTitle, CHALLENGEEndTime, borderGradient, colorLayer);
    }
    // getResourceName returns the package:type/entry form. For example, if the title, icon,
    // background and icon-flag lookups pass and the subtitle lookup fails, id still holds
    // R.id.CHALLENGE_CARD_subtitle, and the message ends in id/CHALLENGE_CARD_subtitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
