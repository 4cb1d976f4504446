/*
 * Holds typed references to the views of a large two-line card whose root is a CardView, and is
 * built only through the static bind method. bind looks up each required child by resource id in a
 * fixed order. The first lookup that returns null breaks out of the labeled block into a
 * NullPointerException naming that id's resource name. When every child is found, the root is cast
 * to CardView and passed to the constructor twice, once as the private root and once as the public
 * cardView field, so both refer to the same object.
 */
package com.valdelor.bungieui.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungieui.R;
import com.valdelor.core.imageloader.views.LoaderImageView;

public final class UiTwoLineCardItemLargeBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ViewStub UICARDCardFooterSlot;

  @NonNull
  public final ViewStub UICARDCardHeaderSlot;

  @NonNull
  public final LinearLayout UICARDContent;

  @NonNull
  public final LoaderImageView UICARDImage;

  @NonNull
  public final TextView UICARDSubtitle;

  @NonNull
  public final TextView UICARDTitle;

  private UiTwoLineCardItemLargeBinding(@NonNull CardView rootView,
      @NonNull ViewStub UICARDCardFooterSlot, @NonNull ViewStub UICARDCardHeaderSlot,
      @NonNull LinearLayout UICARDContent, @NonNull LoaderImageView UICARDImage,
      @NonNull TextView UICARDSubtitle, @NonNull TextView UICARDTitle, @NonNull CardView cardView) {
    this.rootView = rootView;
    this.UICARDCardFooterSlot = UICARDCardFooterSlot;
    this.UICARDCardHeaderSlot = UICARDCardHeaderSlot;
    this.UICARDContent = UICARDContent;
    this.UICARDImage = UICARDImage;
    this.UICARDSubtitle = UICARDSubtitle;
    this.UICARDTitle = UICARDTitle;
    this.cardView = cardView;
  }

  @NonNull
  public static UiTwoLineCardItemLargeBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed and the error message can name it.
    int id;
    missingId: {
      id = R.id.UI_CARD_card_footer_slot;
      ViewStub UICARDCardFooterSlot = ViewBindings.findChildViewById(rootView, id);
      if (UICARDCardFooterSlot == null) {
        break missingId;
      }

      id = R.id.UI_CARD_card_header_slot;
      ViewStub UICARDCardHeaderSlot = ViewBindings.findChildViewById(rootView, id);
      if (UICARDCardHeaderSlot == null) {
        break missingId;
      }

      id = R.id.UI_CARD_content;
      LinearLayout UICARDContent = ViewBindings.findChildViewById(rootView, id);
      if (UICARDContent == null) {
        break missingId;
      }

      id = R.id.UI_CARD_image;
      LoaderImageView UICARDImage = ViewBindings.findChildViewById(rootView, id);
      if (UICARDImage == null) {
        break missingId;
      }

      id = R.id.UI_CARD_subtitle;
      TextView UICARDSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (UICARDSubtitle == null) {
        break missingId;
      }

      id = R.id.UI_CARD_title;
      TextView UICARDTitle = ViewBindings.findChildViewById(rootView, id);
      if (UICARDTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root given to bind is not a CardView, and it
      // runs only after all six children were found.
      CardView cardView = (CardView) rootView;

      return new UiTwoLineCardItemLargeBinding((CardView) rootView, UICARDCardFooterSlot,
          UICARDCardHeaderSlot, UICARDContent, UICARDImage, UICARDSubtitle, UICARDTitle, cardView);
    }
    // Reached only through a break, so id is the first required view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
