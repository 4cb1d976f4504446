/*
 * Binds a detail-slot layout whose root is itself a ProgressBarLayout, holding its progress status
 * and title text views. bind casts the root, then finds the status view and then the title view.
 * It either returns the holder or throws a NullPointerException naming the first id it could not
 * find.
 */
package com.valdelor.bungieui.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungieui.R;
import com.valdelor.bungieui.views.progress.ProgressBarLayout;

public final class DetailSlotProgressTextBinding {
  /**
   * Refers to the same object as UISLOTDetail, since bind passes the one cast root into both
   * parameters.
   */
  @NonNull private final ProgressBarLayout rootView;

  @NonNull
  public final ProgressBarLayout UISLOTDetail;

  @NonNull
  public final TextView UISLOTDetailProgressStatus;

  @NonNull
  public final TextView UISLOTDetailProgressTitle;

  private DetailSlotProgressTextBinding(@NonNull ProgressBarLayout rootView,
      @NonNull ProgressBarLayout UISLOTDetail, @NonNull TextView UISLOTDetailProgressStatus,
      @NonNull TextView UISLOTDetailProgressTitle) {
    this.rootView = rootView;
    this.UISLOTDetail = UISLOTDetail;
    this.UISLOTDetailProgressStatus = UISLOTDetailProgressStatus;
    this.UISLOTDetailProgressTitle = UISLOTDetailProgressTitle;
  }

  /**
   * Bind detail slot progress text.
   *
   * @param rootView the root view of the layout
   *
   * @return the detail slot progress text binding
   */
  @NonNull
  public static DetailSlotProgressTextBinding bind(@NonNull View rootView) {
    // This cast runs before any child lookup, so a root of another type throws ClassCastException
    // first.
    ProgressBarLayout UISLOTDetail = (ProgressBarLayout) rootView;

    int id;
    // Checks run status then title. A null breaks out with id set to the failed lookup, so a
    // missing status is reported even if the title is also gone.
    missingId: {
      id = R.id.UI_SLOT_detail_progress_status;
      TextView UISLOTDetailProgressStatus = ViewBindings.findChildViewById(rootView, id);
      if (UISLOTDetailProgressStatus == null) {
        break missingId;
      }

      id = R.id.UI_SLOT_detail_progress_title;
      TextView UISLOTDetailProgressTitle = ViewBindings.findChildViewById(rootView, id);
      if (UISLOTDetailProgressTitle == null) {
        break missingId;
      }

      return new DetailSlotProgressTextBinding(UISLOTDetail,
          UISLOTDetail, UISLOTDetailProgressStatus, UISLOTDetailProgressTitle);
    }
    // The resource name of the failed id becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
