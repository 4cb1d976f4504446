/*
 * Binds an emblem list item whose FrameLayout root holds a background ImageView and a foreground
 * ImageView. bind takes an inflated root, finds the background before the foreground, and throws
 * naming whichever is absent first. The class has no inflate method and no getRoot.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

public final class EmblemListItemBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView EMBLEMLISTITEMBackground;

  @NonNull
  public final ImageView EMBLEMLISTITEMForeground;

  private EmblemListItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView EMBLEMLISTITEMBackground, @NonNull ImageView EMBLEMLISTITEMForeground) {
    this.rootView = rootView;
    this.EMBLEMLISTITEMBackground = EMBLEMLISTITEMBackground;
    this.EMBLEMLISTITEMForeground = EMBLEMLISTITEMForeground;
  }

  @NonNull
  public static EmblemListItemBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.EMBLEM_LIST_ITEM_background;
      ImageView EMBLEMLISTITEMBackground = ViewBindings.findChildViewById(rootView, id);
      if (EMBLEMLISTITEMBackground == null) {
        break missingId;
      }

      id = R.id.EMBLEM_LIST_ITEM_foreground;
      ImageView EMBLEMLISTITEMForeground = ViewBindings.findChildViewById(rootView, id);
      if (EMBLEMLISTITEMForeground == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root. A layout with any other root type throws
      // ClassCastException here.
      return new EmblemListItemBinding((FrameLayout) rootView, EMBLEMLISTITEMBackground,
          EMBLEMLISTITEMForeground);
    }
    // If both images are absent, only the background's id is named, because the break happens at
    // the first failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
