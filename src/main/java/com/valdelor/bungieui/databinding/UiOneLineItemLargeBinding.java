/*
 * Binds the large one-line item: a LinearLayout root with detail and title text views plus flair
 * and icon ViewStubs. bind looks up detail, title, flair and icon in that order, and either
 * returns the holder or throws a NullPointerException naming the first id that was not found.
 */
package com.valdelor.bungieui.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungieui.R;

public final class UiOneLineItemLargeBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull
  public final TextView UISINGLELINEDetail;

  @NonNull
  public final TextView UISINGLELINETitle;

  /**
   * Holds the ViewStub as found at bind time. Inflating a ViewStub takes it out of its parent,
   * after which this reference no longer points into the tree.
   */
  @NonNull
  public final ViewStub UISLOTFlair;

  @NonNull
  public final ViewStub UISLOTIcon;

  private UiOneLineItemLargeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView UISINGLELINEDetail, @NonNull TextView UISINGLELINETitle,
      @NonNull ViewStub UISLOTFlair, @NonNull ViewStub UISLOTIcon) {
    this.rootView = rootView;
    this.UISINGLELINEDetail = UISINGLELINEDetail;
    this.UISINGLELINETitle = UISINGLELINETitle;
    this.UISLOTFlair = UISLOTFlair;
    this.UISLOTIcon = UISLOTIcon;
  }

  /**
   * Bind ui one line item large.
   *
   * @param rootView the root view of the layout
   *
   * @return the ui one line item large binding
   */
  @NonNull
  public static UiOneLineItemLargeBinding bind(@NonNull View rootView) {

    int id;
    // A null from any lookup breaks here, keeping the failed id. For example, if the title and
    // both stubs are absent, only UI_SINGLELINE_title is reported, because the stub lookups are
    // skipped.
    missingId: {
      id = R.id.UI_SINGLELINE_detail;
      TextView UISINGLELINEDetail = ViewBindings.findChildViewById(rootView, id);
      if (UISINGLELINEDetail == null) {
        break missingId;
      }

      id = R.id.UI_SINGLELINE_title;
      TextView UISINGLELINETitle = ViewBindings.findChildViewById(rootView, id);
      if (UISINGLELINETitle == null) {
        break missingId;
      }

      id = R.id.UI_SLOT_flair;
      ViewStub UISLOTFlair = ViewBindings.findChildViewById(rootView, id);
      if (UISLOTFlair == null) {
        break missingId;
      }

      id = R.id.UI_SLOT_icon;
      ViewStub UISLOTIcon = ViewBindings.findChildViewById(rootView, id);
      if (UISLOTIcon == null) {
        break missingId;
      }

      // The root is cast after all four lookups succeed, so a missing child is reported before a
      // wrong root type would be.
      return new UiOneLineItemLargeBinding((LinearLayout) rootView, UISINGLELINEDetail,
          UISINGLELINETitle, UISLOTFlair, UISLOTIcon);
    }
    // Reached only through a break, so id always names a child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
