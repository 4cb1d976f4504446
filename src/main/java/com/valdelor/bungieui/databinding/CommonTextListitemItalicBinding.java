/*
 * Wraps the italic text list item: a FrameLayout root with one required TextView. bind looks up
 * that TextView by id and returns a holder for both views, or throws a NullPointerException whose
 * message names the missing id.
 */
package com.valdelor.bungieui.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungieui.R;

public final class CommonTextListitemItalicBinding {
  @NonNull private final FrameLayout rootView;

  @NonNull
  public final TextView COMMONTextListitemItalicView;

  private CommonTextListitemItalicBinding(@NonNull FrameLayout rootView,
      @NonNull TextView COMMONTextListitemItalicView) {
    this.rootView = rootView;
    this.COMMONTextListitemItalicView = COMMONTextListitemItalicView;
  }

  /**
   * Bind common text listitem italic.
   *
   * @param rootView the root view of the layout
   *
   * @return the common text listitem italic binding
   */
  @NonNull
  public static CommonTextListitemItalicBinding bind(@NonNull View rootView) {

    int id = R.id.COMMON_text_listitem_italic_view;
    TextView COMMONTextListitemItalicView = ViewBindings.findChildViewById(rootView, id);
    // A null lookup result ends binding at once. No holder with an absent view is ever returned.
    if (COMMONTextListitemItalicView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast of the root happens after the child is found, so a missing view is reported before
    // a wrong root type would be.
    return new CommonTextListitemItalicBinding((FrameLayout) rootView, COMMONTextListitemItalicView);
  }
}
