/*
 * Binds a help callout row under a ForegroundRelativeLayout root: a banner image, a container for
 * its text and a title text view. bind finds each child by id in that order and returns a binding
 * only when all three exist. The first absent one is named in a thrown NullPointerException.
 * Instances come only from bind, which is given an already inflated row.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungieui.layouts.ForegroundRelativeLayout;
import com.valdelor.core.imageloader.views.LoaderImageView;

public final class HelpCalloutListItemBinding {
  @NonNull
  private final ForegroundRelativeLayout rootView;

  @NonNull
  public final LoaderImageView HELPCALLOUTBannerImageView;

  @NonNull
  public final LinearLayout HELPCALLOUTTextContainerView;

  @NonNull
  public final TextView HELPCALLOUTTitleTextView;

  /**
   * Private; bind has already checked every argument against null before calling it.
   */
  private HelpCalloutListItemBinding(@NonNull ForegroundRelativeLayout rootView,
      @NonNull LoaderImageView HELPCALLOUTBannerImageView,
      @NonNull LinearLayout HELPCALLOUTTextContainerView,
      @NonNull TextView HELPCALLOUTTitleTextView) {
    this.rootView = rootView;
    this.HELPCALLOUTBannerImageView = HELPCALLOUTBannerImageView;
    this.HELPCALLOUTTextContainerView = HELPCALLOUTTextContainerView;
    this.HELPCALLOUTTitleTextView = HELPCALLOUTTitleTextView;
  }

  @NonNull
  public static HelpCalloutListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // Looked up first, so a row missing both the banner and the title reports the banner id.
      id = R.id.HELP_CALLOUT_banner_image_view;
      LoaderImageView HELPCALLOUTBannerImageView = ViewBindings.findChildViewById(rootView, id);
      if (HELPCALLOUTBannerImageView == null) {
        break missingId;
      }

      id = R.id.HELP_CALLOUT_text_container_view;
      LinearLayout HELPCALLOUTTextContainerView = ViewBindings.findChildViewById(rootView, id);
      if (HELPCALLOUTTextContainerView == null) {
        break missingId;
      }

      id = R.id.HELP_CALLOUT_title_text_view;
      TextView HELPCALLOUTTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (HELPCALLOUTTitleTextView == null) {
        break missingId;
      }

      // Because the root is cast only after the lookups, a wrong root type shows up as
      // ClassCastException rather than as the missing-view message.
      return new HelpCalloutListItemBinding((ForegroundRelativeLayout) rootView,
          HELPCALLOUTBannerImageView, HELPCALLOUTTextContainerView, HELPCALLOUTTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
