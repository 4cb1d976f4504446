/*
 * Holds the four layered image views of a rank icon inside a RelativeLayout: background,
 * foreground, overlay and shield. The short inflate overload delegates to the full one with no
 * parent. The full one inflates the layout and then calls bind, which looks up each image by id in
 * that order. A binding is returned only when all four are present; otherwise a
 * NullPointerException names the first absent id.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.core.imageloader.views.LoaderImageView;

public final class GuardianRankIconBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LoaderImageView guardianRankBackground;

  @NonNull
  public final LoaderImageView guardianRankForeground;

  @NonNull
  public final LoaderImageView guardianRankOverlay;

  @NonNull
  public final LoaderImageView guardianRankShield;

  private GuardianRankIconBinding(@NonNull RelativeLayout rootView,
      @NonNull LoaderImageView guardianRankBackground,
      @NonNull LoaderImageView guardianRankForeground,
      @NonNull LoaderImageView guardianRankOverlay, @NonNull LoaderImageView guardianRankShield) {
    this.rootView = rootView;
    this.guardianRankBackground = guardianRankBackground;
    this.guardianRankForeground = guardianRankForeground;
    this.guardianRankOverlay = guardianRankOverlay;
    this.guardianRankShield = guardianRankShield;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuardianRankIconBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left unattached and its layout params are not derived from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuardianRankIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params from the
    // parent without attaching. attachToParent true requires parent to be non-null for the addView
    // below.
    View root = inflater.inflate(R.layout.guardian_rank_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuardianRankIconBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // Checked first, so if both the background and the shield are missing, the error names the
      // background.
      id = R.id.guardian_rank_background;
      LoaderImageView guardianRankBackground = ViewBindings.findChildViewById(rootView, id);
      if (guardianRankBackground == null) {
        break missingId;
      }

      id = R.id.guardian_rank_foreground;
      LoaderImageView guardianRankForeground = ViewBindings.findChildViewById(rootView, id);
      if (guardianRankForeground == null) {
        break missingId;
      }

      id = R.id.guardian_rank_overlay;
      LoaderImageView guardianRankOverlay = ViewBindings.findChildViewById(rootView, id);
      if (guardianRankOverlay == null) {
        break missingId;
      }

      id = R.id.guardian_rank_shield;
      LoaderImageView guardianRankShield = ViewBindings.findChildViewById(rootView, id);
      if (guardianRankShield == null) {
        break missingId;
      }

      return new GuardianRankIconBinding((RelativeLayout) rootView, guardianRankBackground,
          guardianRankForeground, guardianRankOverlay, guardianRankShield);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
