/*
 * Gives typed access to the avatar item layout, whose only view is the root LoaderImageView
 * itself, so bind performs no child lookup.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.valdelor.core.imageloader.views.LoaderImageView;

public final class AvatarPickerItemBinding {
  @NonNull
  private final LoaderImageView rootView;

  @NonNull
  public final LoaderImageView AVATARPICKERItemAvatar;

  private AvatarPickerItemBinding(@NonNull LoaderImageView rootView,
      @NonNull LoaderImageView AVATARPICKERItemAvatar) {
    this.rootView = rootView;
    this.AVATARPICKERItemAvatar = AVATARPICKERItemAvatar;
  }

  @NonNull
  public static AvatarPickerItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The avatar field and the root are the same object; a root that is not a LoaderImageView
    // fails here with ClassCastException.
    LoaderImageView AVATARPICKERItemAvatar = (LoaderImageView) rootView;

    return new AvatarPickerItemBinding((LoaderImageView) rootView, AVATARPICKERItemAvatar);
  }
}
