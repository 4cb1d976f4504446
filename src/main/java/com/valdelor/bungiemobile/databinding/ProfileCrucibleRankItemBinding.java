/*
 * Binds an inflated rank item whose root is a ForegroundRelativeLayout containing a circular
 * progress bar, an icon image and three text views for rank name, title and value. Only bind is
 * offered; it looks up the five children in a fixed order. It constructs the binding, with getRoot
 * exposing the layout, only when all are present; otherwise it throws a NullPointerException
 * carrying the full resource name of the first missing ID.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungieui.layouts.ForegroundRelativeLayout;
import com.valdelor.bungieui.views.progress.CircleProgressBar;
import com.valdelor.core.imageloader.views.LoaderImageView;

public final class ProfileCrucibleRankItemBinding {
  @NonNull
  private final ForegroundRelativeLayout rootView;

  /**
   * A view of another class under this ID makes the assignment in bind throw ClassCastException
   * rather than be reported as missing.
   */
  @NonNull
  public final CircleProgressBar CRUCIBLERANKCircleProgressBar;

  @NonNull
  public final LoaderImageView CRUCIBLERANKIconImageView;

  @NonNull
  public final TextView CRUCIBLERANKRankNameTextView;

  @NonNull
  public final TextView CRUCIBLERANKTitleTextView;

  @NonNull
  public final TextView CRUCIBLERANKValueTextView;

  private ProfileCrucibleRankItemBinding(@NonNull ForegroundRelativeLayout rootView,
      @NonNull CircleProgressBar CRUCIBLERANKCircleProgressBar,
      @NonNull LoaderImageView CRUCIBLERANKIconImageView,
      @NonNull TextView CRUCIBLERANKRankNameTextView, @NonNull TextView CRUCIBLERANKTitleTextView,
      @NonNull TextView CRUCIBLERANKValueTextView) {
    this.rootView = rootView;
    this.CRUCIBLERANKCircleProgressBar = CRUCIBLERANKCircleProgressBar;
    this.CRUCIBLERANKIconImageView = CRUCIBLERANKIconImageView;
    this.CRUCIBLERANKRankNameTextView = CRUCIBLERANKRankNameTextView;
    this.CRUCIBLERANKTitleTextView = CRUCIBLERANKTitleTextView;
    this.CRUCIBLERANKValueTextView = CRUCIBLERANKValueTextView;
  }

  @NonNull
  public ForegroundRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileCrucibleRankItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is progress bar, icon, rank name, title, value. With the progress bar present
    // but the icon missing, id becomes CRUCIBLE_RANK_icon_image_view and the remaining three are
    // never searched.
    missingId: {
      CircleProgressBar CRUCIBLERANKCircleProgressBar = ViewBindings.findChildViewById(rootView,
          R.id.CRUCIBLE_RANK_circle_progress_bar);
      if (CRUCIBLERANKCircleProgressBar == null) {
        id = R.id.CRUCIBLE_RANK_circle_progress_bar;
        break missingId;
      }

      LoaderImageView CRUCIBLERANKIconImageView = ViewBindings.findChildViewById(rootView,
          R.id.CRUCIBLE_RANK_icon_image_view);
      if (CRUCIBLERANKIconImageView == null) {
        id = R.id.CRUCIBLE_RANK_icon_image_view;
        break missingId;
      }

      TextView CRUCIBLERANKRankNameTextView = ViewBindings.findChildViewById(rootView,
          R.id.CRUCIBLE_RANK_rank_name_text_view);
      if (CRUCIBLERANKRankNameTextView == null) {
        id = R.id.CRUCIBLE_RANK_rank_name_text_view;
        break missingId;
      }

      TextView CRUCIBLERANKTitleTextView = ViewBindings.findChildViewById(rootView,
          R.id.CRUCIBLE_RANK_title_text_view);
      if (CRUCIBLERANKTitleTextView == null) {
        id = R.id.CRUCIBLE_RANK_title_text_view;
        break missingId;
      }

      TextView CRUCIBLERANKValueTextView = ViewBindings.findChildViewById(rootView,
          R.id.CRUCIBLE_RANK_value_text_view);
      if (CRUCIBLERANKValueTextView == null) {
        id = R.id.CRUCIBLE_RANK_value_text_view;
        break missingId;
      }

      // The root must be a ForegroundRelativeLayout; this cast is the only check of its type.
      return new ProfileCrucibleRankItemBinding((ForegroundRelativeLayout) rootView,
          CRUCIBLERANKCircleProgressBar, CRUCIBLERANKIconImageView, CRUCIBLERANKRankNameTextView,
          CRUCIBLERANKTitleTextView, CRUCIBLERANKValueTextView);
    }
    // The message reads Missing required view with ID: followed by the package-qualified resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
