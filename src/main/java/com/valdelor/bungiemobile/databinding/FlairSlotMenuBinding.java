/*
 * The root view is itself the slot button, so bind does no child lookup and stores the same
 * ImageButton in both fields.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;

public final class FlairSlotMenuBinding {
  @NonNull
  private final ImageButton rootView;

  @NonNull
  public final ImageButton UISLOTFlair;

  private FlairSlotMenuBinding(@NonNull ImageButton rootView, @NonNull ImageButton UISLOTFlair) {
    this.rootView = rootView;
    this.UISLOTFlair = UISLOTFlair;
  }

  @NonNull
  public static FlairSlotMenuBinding bind(@NonNull View rootView) {
    // Because no child lookup can fail here, a null root is reported at this point under the name
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException if the view is not an ImageButton.
    ImageButton UISLOTFlair = (ImageButton) rootView;

    return new FlairSlotMenuBinding((ImageButton) rootView, UISLOTFlair);
  }
}
