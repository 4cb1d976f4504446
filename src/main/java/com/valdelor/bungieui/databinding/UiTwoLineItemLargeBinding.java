/*
 * Holds typed references to the four required children of a large two-line item whose root is a
 * ConstraintLayout: two ViewStub slots and the title and subtitle TextViews. The static bind
 * method looks them up by id in the order flair, icon, subtitle, title. It stops at the first
 * null, throwing a NullPointerException with that id's resource name; otherwise it casts the root
 * and builds an instance whose fields are all final.
 */
package com.valdelor.bungieui.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungieui.R;

public final class UiTwoLineItemLargeBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewStub UISLOTFlair;

  @NonNull
  public final ViewStub UISLOTIcon;

  @NonNull
  public final TextView UITWOLINESubtitle;

  @NonNull
  public final TextView UITWOLINETitle;

  private UiTwoLineItemLargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStub UISLOTFlair, @NonNull ViewStub UISLOTIcon,
      @NonNull TextView UITWOLINESubtitle, @NonNull TextView UITWOLINETitle) {
    this.rootView = rootView;
    this.UISLOTFlair = UISLOTFlair;
    this.UISLOTIcon = UISLOTIcon;
    this.UITWOLINESubtitle = UITWOLINESubtitle;
    this.UITWOLINETitle = UITWOLINETitle;
  }

  @NonNull
  public static UiTwoLineItemLargeBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the failure path after a break knows which id was missing.
    int id;
    missingId: {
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

      id = R.id.UI_TWOLINE_subtitle;
      TextView UITWOLINESubtitle = ViewBindings.findChildViewById(rootView, id);
      if (UITWOLINESubtitle == null) {
        break missingId;
      }

      id = R.id.UI_TWOLINE_title;
      TextView UITWOLINETitle = ViewBindings.findChildViewById(rootView, id);
      if (UITWOLINETitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new UiTwoLineItemLargeBinding((ConstraintLayout) rootView, UISLOTFlair, UISLOTIcon,
          UITWOLINESubtitle, UITWOLINETitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
