/*
 * Binds the large icon item: a LinearLayout root holding a detail RelativeLayout, an icon ViewStub
 * and a progress RelativeLayout. bind looks them up in that order and either returns the holder or
 * throws a NullPointerException naming the first id not found.
 */
package com.valdelor.bungieui.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungieui.R;

public final class UiIconItemLargeBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout UISLOTDetail;

  /**
   * Refers to the stub found at bind time. Once the stub is inflated it is no longer part of the
   * tree.
   */
  @NonNull
  public final ViewStub UISLOTIcon;

  @NonNull
  public final RelativeLayout UISLOTProgress;

  private UiIconItemLargeBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout UISLOTDetail, @NonNull ViewStub UISLOTIcon,
      @NonNull RelativeLayout UISLOTProgress) {
    this.rootView = rootView;
    this.UISLOTDetail = UISLOTDetail;
    this.UISLOTIcon = UISLOTIcon;
    this.UISLOTProgress = UISLOTProgress;
  }

  /**
   * Bind ui icon item large.
   *
   * @param rootView the root view of the layout
   *
   * @return the ui icon item large binding
   */
  @NonNull
  public static UiIconItemLargeBinding bind(@NonNull View rootView) {

    int id;
    // Each null breaks out with id still set to the failed lookup. For example, if the icon stub
    // is absent, the message names UI_SLOT_icon and the progress lookup never runs.
    missingId: {
      id = R.id.UI_SLOT_detail;
      RelativeLayout UISLOTDetail = ViewBindings.findChildViewById(rootView, id);
      if (UISLOTDetail == null) {
        break missingId;
      }

      id = R.id.UI_SLOT_icon;
      ViewStub UISLOTIcon = ViewBindings.findChildViewById(rootView, id);
      if (UISLOTIcon == null) {
        break missingId;
      }

      id = R.id.UI_SLOT_progress;
      RelativeLayout UISLOTProgress = ViewBindings.findChildViewById(rootView, id);
      if (UISLOTProgress == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all three children are found.
      return new UiIconItemLargeBinding((LinearLayout) rootView, UISLOTDetail, UISLOTIcon,
          UISLOTProgress);
    }
    // The id is converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
