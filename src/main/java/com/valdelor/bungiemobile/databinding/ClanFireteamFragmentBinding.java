/*
 * Inflates the fireteam detail screen and binds it. Five views are found directly: the header
 * background image, the members view, the report and share buttons, and the swipe-refresh layout.
 * Three included sections are found as plain views, passed to their own bind methods and stored as
 * nested bindings. The lookups run in ID order, each nested bind right after its view is found,
 * and the first missing ID stops binding with a NullPointerException.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.clans.fireteam.view.FireteamMembersView;
import com.valdelor.core.imageloader.views.LoaderImageView;

public final class ClanFireteamFragmentBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FireteamExplanationViewBinding CLANFIRETEAMExplanationView;

  @NonNull
  public final LoaderImageView CLANFIRETEAMHeaderBackgroundImageView;

  @NonNull
  public final FireteamHeaderViewBinding CLANFIRETEAMHeaderView;

  @NonNull
  public final FireteamMembersView CLANFIRETEAMMembersView;

  @NonNull
  public final FireteamOptionsViewHolderBinding CLANFIRETEAMOptionsView;

  @NonNull
  public final Button CLANFIRETEAMReportButton;

  @NonNull
  public final Button CLANFIRETEAMShareButton;

  @NonNull
  public final SwipeRefreshLayout ptrLayout;

  private ClanFireteamFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FireteamExplanationViewBinding explanationView,
      @NonNull LoaderImageView headerBackgroundImageView,
      @NonNull FireteamHeaderViewBinding headerView, @NonNull FireteamMembersView membersView,
      @NonNull FireteamOptionsViewHolderBinding optionsView, @NonNull Button reportButton,
      @NonNull Button shareButton, @NonNull SwipeRefreshLayout ptrLayout) {
    this.rootView = rootView;
    this.CLANFIRETEAMExplanationView = explanationView;
    this.CLANFIRETEAMHeaderBackgroundImageView = headerBackgroundImageView;
    this.CLANFIRETEAMHeaderView = headerView;
    this.CLANFIRETEAMMembersView = membersView;
    this.CLANFIRETEAMOptionsView = optionsView;
    this.CLANFIRETEAMReportButton = reportButton;
    this.CLANFIRETEAMShareButton = shareButton;
    this.ptrLayout = ptrLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClanFireteamFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater builds no layout params for the root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClanFireteamFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. The addView below does that, and it needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.clan_fireteam_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClanFireteamFragmentBinding bind(@NonNull View rootView) {
    // id tracks the current lookup, so the code after the block can name the view that came back
    // null.
    int id;
    missingId: {
      id = R.id.CLAN_FIRETEAM_explanation_view;
      // Held as a plain View because it only feeds the nested bind on the next step.
      View explanationView = ViewBindings.findChildViewById(rootView, id);
      if (explanationView == null) {
        break missingId;
      }
      // The nested bind runs before the later lookups. If it throws, a missing header view or
      // share button further down is never checked or reported.
      FireteamExplanationViewBinding binding_explanationView = FireteamExplanationViewBinding
          .bind(explanationView);

      id = R.id.CLAN_FIRETEAM_header_background_image_view;
      LoaderImageView headerBackgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (headerBackgroundImageView == null) {
        break missingId;
      }

      id = R.id.CLAN_FIRETEAM_header_view;
      // For example, if both the header view and the share button are absent, binding stops here
      // with id set to CLAN_FIRETEAM_header_view, after the explanation section and the background
      // image have already been found.
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      FireteamHeaderViewBinding binding_headerView = FireteamHeaderViewBinding.bind(headerView);

      id = R.id.CLAN_FIRETEAM_members_view;
      FireteamMembersView membersView = ViewBindings.findChildViewById(rootView, id);
      if (membersView == null) {
        break missingId;
      }

      id = R.id.CLAN_FIRETEAM_options_view;
      View optionsView = ViewBindings.findChildViewById(rootView, id);
      if (optionsView == null) {
        break missingId;
      }
      FireteamOptionsViewHolderBinding binding_optionsView = FireteamOptionsViewHolderBinding
          .bind(optionsView);

      id = R.id.CLAN_FIRETEAM_report_button;
      Button reportButton = ViewBindings.findChildViewById(rootView, id);
      if (reportButton == null) {
        break missingId;
      }

      id = R.id.CLAN_FIRETEAM_share_button;
      Button shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      // This ID has no CLAN_FIRETEAM_ prefix, but it is still required. As the last lookup, it is
      // reported only when every other view exists.
      id = R.id.ptr_layout;
      SwipeRefreshLayout ptrLayout = ViewBindings.findChildViewById(rootView, id);
      if (ptrLayout == null) {
        break missingId;
      }

      // The root cast runs only after all eight lookups and all three nested binds succeed. A root
      // that is not a LinearLayout then fails with a ClassCastException.
      return new ClanFireteamFragmentBinding((LinearLayout) rootView, binding_explanationView,
          headerBackgroundImageView, binding_headerView, membersView, binding_optionsView,
          reportButton, shareButton, ptrLayout);
    }
    // Reached only through a break. getResourceName turns the last ID tried into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
