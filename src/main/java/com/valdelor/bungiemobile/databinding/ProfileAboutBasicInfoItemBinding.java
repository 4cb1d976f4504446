/*
 * Binds a layout whose root is itself the motto TextView, so no child lookup is done. bind casts
 * the root and stores the same object as both rootView and the motto field.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class ProfileAboutBasicInfoItemBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView PROFILEBASICINFOMotto;

  private ProfileAboutBasicInfoItemBinding(@NonNull TextView rootView,
      @NonNull TextView PROFILEBASICINFOMotto) {
    this.rootView = rootView;
    this.PROFILEBASICINFOMotto = PROFILEBASICINFOMotto;
  }

  @NonNull
  public static ProfileAboutBasicInfoItemBinding bind(@NonNull View rootView) {
    // Explicit check despite the annotation, so a null argument fails here with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView PROFILEBASICINFOMotto = (TextView) rootView;

    return new ProfileAboutBasicInfoItemBinding((TextView) rootView, PROFILEBASICINFOMotto);
  }
}
