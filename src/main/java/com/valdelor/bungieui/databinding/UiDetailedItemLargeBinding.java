/*
 * Binds the large detailed item layout: a RelativeLayout root holding title and subtitle text
 * views, a border ImageView, detail and progress RelativeLayouts, and flair and icon ViewStubs.
 * bind looks up these seven children in a fixed order. It returns the holder only when all are
 * found, and otherwise throws a NullPointerException naming the first missing id.
 */
package com.valdelor.bungieui.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungieui.R;

public final class UiDetailedItemLargeBinding {
  @NonNull private final RelativeLayout rootView;

  @NonNull
  public final TextView UIDETAILEDSubtitle;

  @NonNull
  public final TextView UIDETAILEDTitle;

  @NonNull
  public final ImageView UISLOTBorder;

  @NonNull
  public final RelativeLayout UISLOTDetail;

  /**
   * Holds the ViewStub as found at bind time. An inflated ViewStub removes itself from its parent,
   * so this reference then no longer points into the view tree.
   */
  @NonNull
  public final ViewStub UISLOTFlair;

  @NonNull
  public final ViewStub UISLOTIcon;

  @NonNull
  public final RelativeLayout UISLOTProgress;

  private UiDetailedItemLargeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView UIDETAILEDSubtitle, @NonNull TextView UIDETAILEDTitle,
      @NonNull ImageView UISLOTBorder, @NonNull RelativeLayout UISLOTDetail,
      @NonNull ViewStub UISLOTFlair, @NonNull ViewStub UISLOTIcon,
      @NonNull RelativeLayout UISLOTProgress) {
    this.rootView = rootView;
    this.UIDETAILEDSubtitle = UIDETAILEDSubtitle;
    this.UIDETAILEDTitle = UIDETAILEDTitle;
    this.UISLOTBorder = UISLOTBorder;
    this.UISLOTDetail = UISLOTDetail;
    this.UISLOTFlair = UISLOTFlair;
    this.UISLOTIcon = UISLOTIcon;
    this.UISLOTProgress = UISLOTProgress;
  }

  /**
   * Bind ui detailed item large.
   *
   * @param rootView the root view of the layout
   *
   * @return the ui detailed item large binding
   */
  @NonNull
  public static UiDetailedItemLargeBinding bind(@NonNull View rootView) {

    int id;
    // Lookups run subtitle, title, border, detail, flair, icon, progress. Any null breaks out with
    // id at that lookup. For example, if the flair stub and the progress layout are both absent,
    // only UI_SLOT_flair is reported, since the later lookups are skipped.
    missingId: {
      id = R.id.UI_DETAILED_subtitle;
      TextView UIDETAILEDSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (UIDETAILEDSubtitle == null) {
        break missingId;
      }

      id = R.id.UI_DETAILED_title;
      TextView UIDETAILEDTitle = ViewBindings.findChildViewById(rootView, id);
      if (UIDETAILEDTitle == null) {
        break missingId;
      }

      id = R.id.UI_SLOT_border;
      ImageView UISLOTBorder = ViewBindings.findChildViewById(rootView, id);
      if (UISLOTBorder == null) {
        break missingId;
      }

      id = R.id.UI_SLOT_detail;
      RelativeLayout UISLOTDetail = ViewBindings.findChildViewById(rootView, id);
      if (UISLOTDetail == null) {
        break missingId;
      }

      id = R.id.UI_SLOT_flair;
      // The stub must still be in the tree when bind runs. If it is not found, binding fails here
      // like any other missing child.
      ViewStub UISLOTFlair = ViewBindings.findChildViewById(rootView, id);
      if (UISLOTFlair == null) {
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

      // The root is cast only after all seven children are found, so missing children are reported
      // before a wrong root type would be.
      return new UiDetailedItemLargeBinding((RelativeLayout) rootView, UIDETAILEDSubtitle,
          UIDETAILEDTitle, UISLOTBorder, UISLOTDetail, UISLOTFlair, UISLOTIcon, UISLOTProgress);
    }
    // Reached only by a break, so id names the child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
