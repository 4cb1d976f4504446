/*
 * Binds a view tree whose root is a FrameLayout to its activity image, a LoaderImageView, and its
 * engram ImageView. There is no inflate here, so the caller must pass a tree it has already
 * inflated.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.core.imageloader.views.LoaderImageView;

public final class ClanSeasonEngramViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoaderImageView CLANSEASONENGRAMActivityImageView;

  @NonNull
  public final ImageView CLANSEASONENGRAMEngramImageView;

  private ClanSeasonEngramViewBinding(@NonNull FrameLayout rootView,
      @NonNull LoaderImageView CLANSEASONENGRAMActivityImageView,
      @NonNull ImageView CLANSEASONENGRAMEngramImageView) {
    this.rootView = rootView;
    this.CLANSEASONENGRAMActivityImageView = CLANSEASONENGRAMActivityImageView;
    this.CLANSEASONENGRAMEngramImageView = CLANSEASONENGRAMEngramImageView;
  }

  @NonNull
  public static ClanSeasonEngramViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run activity image first, then engram image; the first one missing breaks out with
    // its ID kept in id for the exception below.
    missingId: {
      id = R.id.CLAN_SEASON_ENGRAM_activity_image_view;
      LoaderImageView CLANSEASONENGRAMActivityImageView = ViewBindings.findChildViewById(rootView, id);
      if (CLANSEASONENGRAMActivityImageView == null) {
        break missingId;
      }

      id = R.id.CLAN_SEASON_ENGRAM_engram_image_view;
      ImageView CLANSEASONENGRAMEngramImageView = ViewBindings.findChildViewById(rootView, id);
      if (CLANSEASONENGRAMEngramImageView == null) {
        break missingId;
      }

      // The cast requires the passed root itself to be a FrameLayout; any other root type throws
      // ClassCastException here even when both children were found.
      return new ClanSeasonEngramViewBinding((FrameLayout) rootView,
          CLANSEASONENGRAMActivityImageView, CLANSEASONENGRAMEngramImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
