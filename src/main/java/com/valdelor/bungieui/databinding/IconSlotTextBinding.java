package com.valdelor.bungieui.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * The icon slot text layout is one TextView, bound as both root and UISLOTIcon.
 */
public final class IconSlotTextBinding {
  @NonNull private final TextView rootView;

  @NonNull
  public final TextView UISLOTIcon;

  private IconSlotTextBinding(@NonNull TextView rootView, @NonNull TextView UISLOTIcon) {
    this.rootView = rootView;
    this.UISLOTIcon = UISLOTIcon;
  }

  /**
   * Bind icon slot text.
   *
   * @param rootView the root view of the layout
   *
   * @return the icon slot text binding
   */
  @NonNull
  public static IconSlotTextBinding bind(@NonNull View rootView) {
    // Null is rejected explicitly because casting null to TextView would succeed.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView UISLOTIcon = (TextView) rootView;

    return new IconSlotTextBinding(UISLOTIcon, UISLOTIcon);
  }
}
