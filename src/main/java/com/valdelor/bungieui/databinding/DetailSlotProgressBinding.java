/*
 * Wraps an inflated view that is itself a ProgressBar: bind rejects a null root, casts it, and
 * exposes that same view both as the root and as UISLOTDetail.
 */
package com.valdelor.bungieui.databinding;

import android.view.View;
import android.widget.ProgressBar;

public final class DetailSlotProgressBinding {
  private final ProgressBar rootView;

  public final ProgressBar UISLOTDetail;

  private DetailSlotProgressBinding(ProgressBar rootView, ProgressBar UISLOTDetail) {
    this.rootView = rootView;
    this.UISLOTDetail = UISLOTDetail;
  }

  public static DetailSlotProgressBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when the root view is not a ProgressBar.
    ProgressBar UISLOTDetail = (ProgressBar) rootView;

    return new DetailSlotProgressBinding((ProgressBar) rootView, UISLOTDetail);
  }
}
