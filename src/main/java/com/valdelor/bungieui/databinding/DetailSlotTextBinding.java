package com.valdelor.bungieui.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * The detail slot text layout is a bare TextView, so root and UISLOTDetail are the same view.
 */
public final class DetailSlotTextBinding {
  @NonNull private final TextView rootView;

  @NonNull
  public final TextView UISLOTDetail;

  private DetailSlotTextBinding(@NonNull TextView rootView, @NonNull TextView UISLOTDetail) {
    this.rootView = rootView;
    this.UISLOTDetail = UISLOTDetail;
  }

  /**
   * Bind detail slot text.
   *
   * @param rootView the root view of the layout
   *
   * @return the detail slot text binding
   */
  @NonNull
  public static DetailSlotTextBinding bind(@NonNull View rootView) {
    // Rejects a null root with the message "rootView"; the cast below would let null through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView UISLOTDetail = (TextView) rootView;

    return new DetailSlotTextBinding(UISLOTDetail, UISLOTDetail);
  }
}
