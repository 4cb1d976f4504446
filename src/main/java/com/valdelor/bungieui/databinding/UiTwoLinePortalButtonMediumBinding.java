/*
 * Holds typed references to the eight required views of a medium two-line portal button whose root
 * is a ConstraintLayout: two LoaderImageViews, a ViewStub flair slot, three TextViews, a nested
 * ConstraintLayout and a plain View. The static bind method is the only way to build an instance.
 * It resolves each view by id, starting with the banner and ending with the title, and the first
 * null result breaks out of the labeled block into a NullPointerException that names that id's
 * resource. Only when all eight lookups succeed is the root cast and the constructor called.
 */
package com.valdelor.bungieui.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungieui.R;
import com.valdelor.core.imageloader.views.LoaderImageView;

public final class UiTwoLinePortalButtonMediumBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoaderImageView EXPANSIONBanner;

  @NonNull
  public final ViewStub UISLOTFlair;

  /**
   * In UiTwoLineItemLargeBinding the view with id UI_SLOT_icon is a ViewStub, but here it is typed
   * as a LoaderImageView.
   */
  @NonNull
  public final LoaderImageView UISLOTIcon;

  @NonNull
  public final TextView UITWOLINEDetailsText;

  @NonNull
  public final ConstraintLayout UITWOLINEItem;

  @NonNull
  public final View UITWOLINELeftFlair;

  @NonNull
  public final TextView UITWOLINESubtitle;

  @NonNull
  public final TextView UITWOLINETitle;

  private UiTwoLinePortalButtonMediumBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoaderImageView EXPANSIONBanner, @NonNull ViewStub UISLOTFlair,
      @NonNull LoaderImageView UISLOTIcon, @NonNull TextView UITWOLINEDetailsText,
      @NonNull ConstraintLayout UITWOLINEItem, @NonNull View UITWOLINELeftFlair,
      @NonNull TextView UITWOLINESubtitle, @NonNull TextView UITWOLINETitle) {
    this.rootView = rootView;
    this.EXPANSIONBanner = EXPANSIONBanner;
    this.UISLOTFlair = UISLOTFlair;
    this.UISLOTIcon = UISLOTIcon;
    this.UITWOLINEDetailsText = UITWOLINEDetailsText;
    this.UITWOLINEItem = UITWOLINEItem;
    this.UITWOLINELeftFlair = UITWOLINELeftFlair;
    this.UITWOLINESubtitle = UITWOLINESubtitle;
    this.UITWOLINETitle = UITWOLINETitle;
  }

  @NonNull
  public static UiTwoLinePortalButtonMediumBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up so the code after the labeled block can report which
    // view was missing.
    int id;
    missingId: {
      id = R.id.EXPANSION_banner;
      LoaderImageView EXPANSIONBanner = ViewBindings.findChildViewById(rootView, id);
      if (EXPANSIONBanner == null) {
        break missingId;
      }

      id = R.id.UI_SLOT_flair;
      ViewStub UISLOTFlair = ViewBindings.findChildViewById(rootView, id);
      if (UISLOTFlair == null) {
        break missingId;
      }

      id = R.id.UI_SLOT_icon;
      LoaderImageView UISLOTIcon = ViewBindings.findChildViewById(rootView, id);
      if (UISLOTIcon == null) {
        break missingId;
      }

      id = R.id.UI_TWOLINE_details_text;
      TextView UITWOLINEDetailsText = ViewBindings.findChildViewById(rootView, id);
      if (UITWOLINEDetailsText == null) {
        break missingId;
      }

      // Looked up by its own id and stored apart from rootView.
      id = R.id.UI_TWOLINE_item;
      ConstraintLayout UITWOLINEItem = ViewBindings.findChildViewById(rootView, id);
      if (UITWOLINEItem == null) {
        break missingId;
      }

      id = R.id.UI_TWOLINE_left_flair;
      View UITWOLINELeftFlair = ViewBindings.findChildViewById(rootView, id);
      if (UITWOLINELeftFlair == null) {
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

      // The root is cast to ConstraintLayout only here, after every child was found; a root of
      // another type throws ClassCastException.
      return new UiTwoLinePortalButtonMediumBinding((ConstraintLayout) rootView, EXPANSIONBanner,
          UISLOTFlair, UISLOTIcon, UITWOLINEDetailsText, UITWOLINEItem, UITWOLINELeftFlair,
          UITWOLINESubtitle, UITWOLINETitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
