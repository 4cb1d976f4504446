/*
 * Binds a reward-progress detail slot rooted at a LinearLayout. It holds six required children: a
 * ProgressBarLayout, status and title text views, a LoaderImageView reward icon, a reward
 * LinearLayout and a reward name text view. bind casts the root, looks up the children in that
 * order, and either returns the holder or throws a NullPointerException naming the first id it
 * could not find. Every field is final and set once in the private constructor.
 */
package com.valdelor.bungieui.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungieui.R;
import com.valdelor.bungieui.views.progress.ProgressBarLayout;
import com.valdelor.core.imageloader.views.LoaderImageView;

public final class DetailSlotRewardProgressBinding {
  /**
   * Always the same object as UISLOTDetail, because bind passes the one cast root for both.
   */
  @NonNull private final LinearLayout rootView;

  @NonNull
  public final LinearLayout UISLOTDetail;

  @NonNull
  public final ProgressBarLayout UISLOTDetailProgressBarLayout;

  @NonNull
  public final TextView UISLOTDetailProgressStatus;

  @NonNull
  public final TextView UISLOTDetailProgressTitle;

  @NonNull
  public final LoaderImageView UISLOTDetailRewardIconImageView;

  @NonNull
  public final LinearLayout UISLOTDetailRewardLayout;

  @NonNull
  public final TextView UISLOTDetailRewardNameTextView;

  private DetailSlotRewardProgressBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout UISLOTDetail,
      @NonNull ProgressBarLayout UISLOTDetailProgressBarLayout,
      @NonNull TextView UISLOTDetailProgressStatus, @NonNull TextView UISLOTDetailProgressTitle,
      @NonNull LoaderImageView UISLOTDetailRewardIconImageView,
      @NonNull LinearLayout UISLOTDetailRewardLayout,
      @NonNull TextView UISLOTDetailRewardNameTextView) {
    this.rootView = rootView;
    this.UISLOTDetail = UISLOTDetail;
    this.UISLOTDetailProgressBarLayout = UISLOTDetailProgressBarLayout;
    this.UISLOTDetailProgressStatus = UISLOTDetailProgressStatus;
    this.UISLOTDetailProgressTitle = UISLOTDetailProgressTitle;
    this.UISLOTDetailRewardIconImageView = UISLOTDetailRewardIconImageView;
    this.UISLOTDetailRewardLayout = UISLOTDetailRewardLayout;
    this.UISLOTDetailRewardNameTextView = UISLOTDetailRewardNameTextView;
  }

  /**
   * Bind detail slot reward progress.
   *
   * @param rootView the root view of the layout
   *
   * @return the detail slot reward progress binding
   */
  @NonNull
  public static DetailSlotRewardProgressBinding bind(@NonNull View rootView) {
    // The cast precedes all six lookups, so a root that is not a LinearLayout fails with
    // ClassCastException before any id is checked.
    LinearLayout UISLOTDetail = (LinearLayout) rootView;

    int id;
    // A null from any of the six lookups breaks here with id left at the failed lookup. For
    // example, if both the reward icon and the reward name are absent, id is
    // UI_SLOT_detail_reward_icon_image_view when the block exits, and the name lookup never runs.
    missingId: {
      id = R.id.UI_SLOT_detail_progress_bar_layout;
      // The generic result is cast to the local's declared type on assignment. A view with this id
      // but of another class therefore throws ClassCastException here instead of yielding null.
      ProgressBarLayout UISLOTDetailProgressBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (UISLOTDetailProgressBarLayout == null) {
        break missingId;
      }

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

      id = R.id.UI_SLOT_detail_reward_icon_image_view;
      LoaderImageView UISLOTDetailRewardIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (UISLOTDetailRewardIconImageView == null) {
        break missingId;
      }

      id = R.id.UI_SLOT_detail_reward_layout;
      LinearLayout UISLOTDetailRewardLayout = ViewBindings.findChildViewById(rootView, id);
      if (UISLOTDetailRewardLayout == null) {
        break missingId;
      }

      id = R.id.UI_SLOT_detail_reward_name_text_view;
      TextView UISLOTDetailRewardNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (UISLOTDetailRewardNameTextView == null) {
        break missingId;
      }

      // The root is passed twice, once as the private rootView and once as the public
      // UISLOTDetail.
      return new DetailSlotRewardProgressBinding(UISLOTDetail,
          UISLOTDetail, UISLOTDetailProgressBarLayout, UISLOTDetailProgressStatus,
          UISLOTDetailProgressTitle, UISLOTDetailRewardIconImageView, UISLOTDetailRewardLayout,
          UISLOTDetailRewardNameTextView);
    }
    // Reached only through a break, so id always names a child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
