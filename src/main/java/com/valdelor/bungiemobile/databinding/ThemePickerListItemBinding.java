/*
 * Wraps a layout whose root is itself a LoaderImageView, so bind performs no id lookup and only
 * casts the given view.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.valdelor.core.imageloader.views.LoaderImageView;

public final class ThemePickerListItemBinding {
  @NonNull
  private final LoaderImageView rootView;

  @NonNull
  public final LoaderImageView THEMEPICKERThemeImage;

  private ThemePickerListItemBinding(@NonNull LoaderImageView rootView,
      @NonNull LoaderImageView THEMEPICKERThemeImage) {
    this.rootView = rootView;
    this.THEMEPICKERThemeImage = THEMEPICKERThemeImage;
  }

  @NonNull
  public static ThemePickerListItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The image field and rootView are the same object; a view of another type fails this cast
    // with ClassCastException.
    LoaderImageView THEMEPICKERThemeImage = (LoaderImageView) rootView;

    return new ThemePickerListItemBinding((LoaderImageView) rootView, THEMEPICKERThemeImage);
  }
}
