/*
 * Binds a layout whose root LinearLayout holds an ImageView with id recruitment_platform_icon.
 * bind checks that the icon exists below the root and stores it. The root is kept twice, privately
 * as rootView and publicly as recruitmentPlatformIconContainer, and both refer to the same object.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

public final class ForumRecruitmentPlatformViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView recruitmentPlatformIcon;

  @NonNull
  public final LinearLayout recruitmentPlatformIconContainer;

  private ForumRecruitmentPlatformViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView recruitmentPlatformIcon,
      @NonNull LinearLayout recruitmentPlatformIconContainer) {
    this.rootView = rootView;
    this.recruitmentPlatformIcon = recruitmentPlatformIcon;
    this.recruitmentPlatformIconContainer = recruitmentPlatformIconContainer;
  }

  @NonNull
  public static ForumRecruitmentPlatformViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.recruitment_platform_icon;
      ImageView recruitmentPlatformIcon = ViewBindings.findChildViewById(rootView, id);
      if (recruitmentPlatformIcon == null) {
        break missingId;
      }

      // The container is taken from the root instead of being looked up, because findChildViewById
      // searches only below rootView and would never match the root itself. A root of any other
      // class throws ClassCastException here, after the icon check has passed.
      LinearLayout recruitmentPlatformIconContainer = (LinearLayout) rootView;

      return new ForumRecruitmentPlatformViewBinding((LinearLayout) rootView, recruitmentPlatformIcon,
          recruitmentPlatformIconContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
