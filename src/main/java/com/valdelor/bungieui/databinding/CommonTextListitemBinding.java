/*
 * Wraps a text list item made of a FrameLayout root holding one required TextView. bind finds the
 * TextView by id and returns the holder, or throws a NullPointerException naming the id it could
 * not resolve.
 */
package com.valdelor.bungieui.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungieui.R;

public final class CommonTextListitemBinding {
  @NonNull private final FrameLayout rootView;

  @NonNull
  public final TextView COMMONTextListitemView;

  private CommonTextListitemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView COMMONTextListitemView) {
    this.rootView = rootView;
    this.COMMONTextListitemView = COMMONTextListitemView;
  }

  /**
   * Bind common text listitem.
   *
   * @param rootView the root view of the layout
   *
   * @return the common text listitem binding
   */
  @NonNull
  public static CommonTextListitemBinding bind(@NonNull View rootView) {

    int id = R.id.COMMON_text_listitem_view;
    TextView COMMONTextListitemView = ViewBindings.findChildViewById(rootView, id);
    if (COMMONTextListitemView == null) {
      // The integer id is turned into its resource name so the error says which view was missing.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast to FrameLayout only once the child lookup has succeeded.
    return new CommonTextListitemBinding((FrameLayout) rootView, COMMONTextListitemView);
  }
}
