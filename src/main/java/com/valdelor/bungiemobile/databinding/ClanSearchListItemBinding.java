/*
 * Wraps a layout whose root is itself the ImageView, so bind does no child lookup and both fields
 * refer to the same view.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

public final class ClanSearchListItemBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView CLANSEARCHLISTITEMImageView;

  private ClanSearchListItemBinding(@NonNull ImageView rootView,
      @NonNull ImageView CLANSEARCHLISTITEMImageView) {
    this.rootView = rootView;
    this.CLANSEARCHLISTITEMImageView = CLANSEARCHLISTITEMImageView;
  }

  @NonNull
  public static ClanSearchListItemBinding bind(@NonNull View rootView) {
    // Null input throws with the message rootView; a non-ImageView root throws ClassCastException
    // at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView CLANSEARCHLISTITEMImageView = (ImageView) rootView;

    return new ClanSearchListItemBinding((ImageView) rootView, CLANSEARCHLISTITEMImageView);
  }
}
