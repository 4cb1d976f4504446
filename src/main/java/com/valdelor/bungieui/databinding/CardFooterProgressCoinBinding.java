/*
 * Gives typed, final references to a card footer layout whose root is a ProgressBarLayout, plus
 * that root's status and title text views. The static bind method is the only way to create one.
 * It casts the root, looks up each child by id in a fixed order, and then either builds the holder
 * or throws a NullPointerException that names the first id it could not find.
 */
package com.valdelor.bungieui.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungieui.R;
import com.valdelor.bungieui.views.progress.ProgressBarLayout;

public final class CardFooterProgressCoinBinding {
  /**
   * Always the same object as UICARDCardFooterSlot, because bind passes the one cast root for
   * both.
   */
  @NonNull private final ProgressBarLayout rootView;

  @NonNull
  public final ProgressBarLayout UICARDCardFooterSlot;

  @NonNull
  public final TextView UISLOTCardFooterProgressStatus;

  @NonNull
  public final TextView UISLOTCardFooterProgressTitle;

  private CardFooterProgressCoinBinding(@NonNull ProgressBarLayout rootView,
      @NonNull ProgressBarLayout UICARDCardFooterSlot,
      @NonNull TextView UISLOTCardFooterProgressStatus,
      @NonNull TextView UISLOTCardFooterProgressTitle) {
    this.rootView = rootView;
    this.UICARDCardFooterSlot = UICARDCardFooterSlot;
    this.UISLOTCardFooterProgressStatus = UISLOTCardFooterProgressStatus;
    this.UISLOTCardFooterProgressTitle = UISLOTCardFooterProgressTitle;
  }

  /**
   * Bind card footer progress coin.
   *
   * @param rootView the root view of the layout
   *
   * @return the card footer progress coin binding
   */
  @NonNull
  public static CardFooterProgressCoinBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of another type fails with ClassCastException,
    // not with the missing-id error.
    ProgressBarLayout UICARDCardFooterSlot = (ProgressBarLayout) rootView;

    int id;
    // A failed lookup breaks out of this block to the error path while id still holds the id just
    // tried. For example, if only the title is absent, the message names
    // UI_SLOT_card_footer_progress_title.
    missingId: {
      id = R.id.UI_SLOT_card_footer_progress_status;
      TextView UISLOTCardFooterProgressStatus = ViewBindings.findChildViewById(rootView, id);
      if (UISLOTCardFooterProgressStatus == null) {
        break missingId;
      }

      id = R.id.UI_SLOT_card_footer_progress_title;
      TextView UISLOTCardFooterProgressTitle = ViewBindings.findChildViewById(rootView, id);
      if (UISLOTCardFooterProgressTitle == null) {
        break missingId;
      }

      return new CardFooterProgressCoinBinding(UICARDCardFooterSlot, UICARDCardFooterSlot,
          UISLOTCardFooterProgressStatus, UISLOTCardFooterProgressTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
