/*
 * Holds direct references to the views of the fireteam_member_view layout, so callers can fill
 * them in without repeated ID lookups. The inflate overloads inflate the layout, optionally add it
 * to a parent, and pass its root to bind. bind resolves every required child by ID and wraps the
 * status child in its own binding. Only after all of that does it build the instance through the
 * private constructor. Every field is final and set once, and a missing child ends binding with a
 * NullPointerException naming that view's resource ID rather than returning a partly filled
 * object.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.core.imageloader.views.LoaderImageView;

public final class FireteamMemberViewBinding {
  /**
   * Root of the bound layout, returned by getRoot; bind casts the view it receives to FrameLayout,
   * so the layout's root must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoaderImageView FIRETEAMMEMBERBackgroundImageView;

  @NonNull
  public final TextView FIRETEAMMEMBERClassTextView;

  @NonNull
  public final ImageView FIRETEAMMEMBERCommendationIconImageView;

  @NonNull
  public final LinearLayout FIRETEAMMEMBERCommendationLayout;

  @NonNull
  public final TextView FIRETEAMMEMBERCommendationsTextView;

  @NonNull
  public final TextView FIRETEAMMEMBEREmptyView;

  @NonNull
  public final LinearLayout FIRETEAMMEMBERGrLayout;

  @NonNull
  public final LoaderImageView FIRETEAMMEMBERGuardianRankIconImageView;

  @NonNull
  public final TextView FIRETEAMMEMBERGuardianRankTextView;

  @NonNull
  public final LoaderImageView FIRETEAMMEMBERIconImageView;

  @NonNull
  public final ImageView FIRETEAMMEMBERLeaderPipView;

  @NonNull
  public final RelativeLayout FIRETEAMMEMBERMemberContainer;

  @NonNull
  public final FrameLayout FIRETEAMMEMBERMemberContentsLayout;

  @NonNull
  public final ImageView FIRETEAMMEMBERMicImageView;

  @NonNull
  public final LinearLayout FIRETEAMMEMBERMicLayout;

  @NonNull
  public final TextView FIRETEAMMEMBERMicStatusTextView;

  @NonNull
  public final TextView FIRETEAMMEMBERPlayerNameTextView;

  /**
   * A nested binding rather than a view: the status child is itself a layout, and its children are
   * resolved by FireteamMemberInviteStatusViewBinding.
   */
  @NonNull
  public final FireteamMemberInviteStatusViewBinding FIRETEAMMEMBERStatusView;

  @NonNull
  public final LoaderImageView FIRETEAMMEMBERSubclassIconImageView;

  /**
   * Private so that instances come only from bind, which has already found each argument before
   * calling this.
   */
  private FireteamMemberViewBinding(@NonNull FrameLayout rootView,
      @NonNull LoaderImageView FIRETEAMMEMBERBackgroundImageView,
      @NonNull TextView FIRETEAMMEMBERClassTextView,
      @NonNull ImageView FIRETEAMMEMBERCommendationIconImageView,
      @NonNull LinearLayout FIRETEAMMEMBERCommendationLayout,
      @NonNull TextView FIRETEAMMEMBERCommendationsTextView,
      @NonNull TextView FIRETEAMMEMBEREmptyView, @NonNull LinearLayout FIRETEAMMEMBERGrLayout,
      @NonNull LoaderImageView FIRETEAMMEMBERGuardianRankIconImageView,
      @NonNull TextView FIRETEAMMEMBERGuardianRankTextView,
      @NonNull LoaderImageView FIRETEAMMEMBERIconImageView,
      @NonNull ImageView FIRETEAMMEMBERLeaderPipView,
      @NonNull RelativeLayout FIRETEAMMEMBERMemberContainer,
      @NonNull FrameLayout FIRETEAMMEMBERMemberContentsLayout,
      @NonNull ImageView FIRETEAMMEMBERMicImageView,
      @NonNull LinearLayout FIRETEAMMEMBERMicLayout,
      @NonNull TextView FIRETEAMMEMBERMicStatusTextView,
      @NonNull TextView FIRETEAMMEMBERPlayerNameTextView,
      @NonNull FireteamMemberInviteStatusViewBinding FIRETEAMMEMBERStatusView,
      @NonNull LoaderImageView FIRETEAMMEMBERSubclassIconImageView) {
    this.rootView = rootView;
    this.FIRETEAMMEMBERBackgroundImageView = FIRETEAMMEMBERBackgroundImageView;
    this.FIRETEAMMEMBERClassTextView = FIRETEAMMEMBERClassTextView;
    this.FIRETEAMMEMBERCommendationIconImageView = FIRETEAMMEMBERCommendationIconImageView;
    this.FIRETEAMMEMBERCommendationLayout = FIRETEAMMEMBERCommendationLayout;
    this.FIRETEAMMEMBERCommendationsTextView = FIRETEAMMEMBERCommendationsTextView;
    this.FIRETEAMMEMBEREmptyView = FIRETEAMMEMBEREmptyView;
    this.FIRETEAMMEMBERGrLayout = FIRETEAMMEMBERGrLayout;
    this.FIRETEAMMEMBERGuardianRankIconImageView = FIRETEAMMEMBERGuardianRankIconImageView;
    this.FIRETEAMMEMBERGuardianRankTextView = FIRETEAMMEMBERGuardianRankTextView;
    this.FIRETEAMMEMBERIconImageView = FIRETEAMMEMBERIconImageView;
    this.FIRETEAMMEMBERLeaderPipView = FIRETEAMMEMBERLeaderPipView;
    this.FIRETEAMMEMBERMemberContainer = FIRETEAMMEMBERMemberContainer;
    this.FIRETEAMMEMBERMemberContentsLayout = FIRETEAMMEMBERMemberContentsLayout;
    this.FIRETEAMMEMBERMicImageView = FIRETEAMMEMBERMicImageView;
    this.FIRETEAMMEMBERMicLayout = FIRETEAMMEMBERMicLayout;
    this.FIRETEAMMEMBERMicStatusTextView = FIRETEAMMEMBERMicStatusTextView;
    this.FIRETEAMMEMBERPlayerNameTextView = FIRETEAMMEMBERPlayerNameTextView;
    this.FIRETEAMMEMBERStatusView = FIRETEAMMEMBERStatusView;
    this.FIRETEAMMEMBERSubclassIconImageView = FIRETEAMMEMBERSubclassIconImageView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_ attributes get no container to be resolved
   * against; use the three-argument overload when the parent is known.
   */
  @NonNull
  public static FireteamMemberViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FireteamMemberViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because inflate would otherwise return
    // the parent instead of the layout's own root, and bind needs that root; passing parent still
    // lets the root get layout params suited to it.
    View root = inflater.inflate(R.layout.fireteam_member_view, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts an already inflated view, for example one recycled by a list, and maps its children to
   * fields.
   */
  @NonNull
  public static FireteamMemberViewBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first one missing is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return, landing on the
    // throw below with id still set to the ID that failed.
    missingId: {
      // Lookups run in a fixed order, so when several children are missing only the first in this
      // sequence is reported.
      id = R.id.FIRETEAM_MEMBER_background_image_view;
      LoaderImageView FIRETEAMMEMBERBackgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (FIRETEAMMEMBERBackgroundImageView == null) {
        break missingId;
      }

      id = R.id.FIRETEAM_MEMBER_class_text_view;
      TextView FIRETEAMMEMBERClassTextView = ViewBindings.findChildViewById(rootView, id);
      if (FIRETEAMMEMBERClassTextView == null) {
        break missingId;
      }

      id = R.id.FIRETEAM_MEMBER_commendation_icon_image_view;
      ImageView FIRETEAMMEMBERCommendationIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (FIRETEAMMEMBERCommendationIconImageView == null) {
        break missingId;
      }

      id = R.id.FIRETEAM_MEMBER_commendation_layout;
      LinearLayout FIRETEAMMEMBERCommendationLayout = ViewBindings.findChildViewById(rootView, id);
      if (FIRETEAMMEMBERCommendationLayout == null) {
        break missingId;
      }

      id = R.id.FIRETEAM_MEMBER_commendations_text_view;
      TextView FIRETEAMMEMBERCommendationsTextView = ViewBindings.findChildViewById(rootView, id);
      if (FIRETEAMMEMBERCommendationsTextView == null) {
        break missingId;
      }

      id = R.id.FIRETEAM_MEMBER_empty_view;
      TextView FIRETEAMMEMBEREmptyView = ViewBindings.findChildViewById(rootView, id);
      if (FIRETEAMMEMBEREmptyView == null) {
        break missingId;
      }

      id = R.id.FIRETEAM_MEMBER_gr_layout;
      LinearLayout FIRETEAMMEMBERGrLayout = ViewBindings.findChildViewById(rootView, id);
      if (FIRETEAMMEMBERGrLayout == null) {
        break missingId;
      }

      id = R.id.FIRETEAM_MEMBER_guardian_rank_icon_image_view;
      LoaderImageView FIRETEAMMEMBERGuardianRankIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (FIRETEAMMEMBERGuardianRankIconImageView == null) {
        break missingId;
      }

      id = R.id.FIRETEAM_MEMBER_guardian_rank_text_view;
      TextView FIRETEAMMEMBERGuardianRankTextView = ViewBindings.findChildViewById(rootView, id);
      if (FIRETEAMMEMBERGuardianRankTextView == null) {
        break missingId;
      }

      id = R.id.FIRETEAM_MEMBER_icon_image_view;
      LoaderImageView FIRETEAMMEMBERIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (FIRETEAMMEMBERIconImageView == null) {
        break missingId;
      }

      id = R.id.FIRETEAM_MEMBER_leader_pip_view;
      ImageView FIRETEAMMEMBERLeaderPipView = ViewBindings.findChildViewById(rootView, id);
      if (FIRETEAMMEMBERLeaderPipView == null) {
        break missingId;
      }

      id = R.id.FIRETEAM_MEMBER_member_container;
      RelativeLayout FIRETEAMMEMBERMemberContainer = ViewBindings.findChildViewById(rootView, id);
      if (FIRETEAMMEMBERMemberContainer == null) {
        break missingId;
      }

      id = R.id.FIRETEAM_MEMBER_member_contents_layout;
      FrameLayout FIRETEAMMEMBERMemberContentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (FIRETEAMMEMBERMemberContentsLayout == null) {
        break missingId;
      }

      id = R.id.FIRETEAM_MEMBER_mic_image_view;
      ImageView FIRETEAMMEMBERMicImageView = ViewBindings.findChildViewById(rootView, id);
      if (FIRETEAMMEMBERMicImageView == null) {
        break missingId;
      }

      id = R.id.FIRETEAM_MEMBER_mic_layout;
      LinearLayout FIRETEAMMEMBERMicLayout = ViewBindings.findChildViewById(rootView, id);
      if (FIRETEAMMEMBERMicLayout == null) {
        break missingId;
      }

      id = R.id.FIRETEAM_MEMBER_mic_status_text_view;
      TextView FIRETEAMMEMBERMicStatusTextView = ViewBindings.findChildViewById(rootView, id);
      if (FIRETEAMMEMBERMicStatusTextView == null) {
        break missingId;
      }

      id = R.id.FIRETEAM_MEMBER_player_name_text_view;
      TextView FIRETEAMMEMBERPlayerNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (FIRETEAMMEMBERPlayerNameTextView == null) {
        break missingId;
      }

      id = R.id.FIRETEAM_MEMBER_status_view;
      // Looked up as a plain View and handed to FireteamMemberInviteStatusViewBinding.bind, which
      // resolves the included layout's own children.
      View FIRETEAMMEMBERStatusView = ViewBindings.findChildViewById(rootView, id);
      if (FIRETEAMMEMBERStatusView == null) {
        break missingId;
      }
      FireteamMemberInviteStatusViewBinding binding_FIRETEAMMEMBERStatusView = FireteamMemberInviteStatusViewBinding.bind(FIRETEAMMEMBERStatusView);

      id = R.id.FIRETEAM_MEMBER_subclass_icon_image_view;
      LoaderImageView FIRETEAMMEMBERSubclassIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (FIRETEAMMEMBERSubclassIconImageView == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded; the cast throws ClassCastException if
      // the view given to bind is not a FrameLayout.
      return new FireteamMemberViewBinding((FrameLayout) rootView, FIRETEAMMEMBERBackgroundImageView,
          FIRETEAMMEMBERClassTextView, FIRETEAMMEMBERCommendationIconImageView,
          FIRETEAMMEMBERCommendationLayout, FIRETEAMMEMBERCommendationsTextView,
          FIRETEAMMEMBEREmptyView, FIRETEAMMEMBERGrLayout,
          FIRETEAMMEMBERGuardianRankIconImageView, FIRETEAMMEMBERGuardianRankTextView,
          FIRETEAMMEMBERIconImageView, FIRETEAMMEMBERLeaderPipView, FIRETEAMMEMBERMemberContainer,
          FIRETEAMMEMBERMemberContentsLayout, FIRETEAMMEMBERMicImageView, FIRETEAMMEMBERMicLayout,
          FIRETEAMMEMBERMicStatusTextView, FIRETEAMMEMBERPlayerNameTextView,
          binding_FIRETEAMMEMBERStatusView, FIRETEAMMEMBERSubclassIconImageView);
    }
    // For example, if only the class text view is absent, the background image lookup passes and
    // the block breaks with id equal to R.id.FIRETEAM_MEMBER_class_text_view, whose full resource
    // name (package, type and entry) goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
