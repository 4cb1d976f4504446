/*
 * Binds the fireteam landing page: a ConstraintLayout root whose descendants include a list with a
 * loading view, a SwipeRefreshLayout, create and browse buttons, and three ConstraintLayout
 * sections (fireteams_landing, fireteams_guardian_oath, fireteams_no_access), each with its own
 * logos, titles, tags and buttons. Unlike the header bindings, it can inflate the layout itself:
 * inflate builds the view tree and passes it straight to bind. bind then looks up all twenty-six
 * children in a fixed order and throws on the first missing one. Nothing here sets visibility,
 * text or listeners; the binding only holds the references.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.valdelor.app.rx.components.loadingview.AutoHideProgressBarLoadingView;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungieui.layouts.sectionedadapter.ConfigRecyclerView;

public final class FireteamLandingPageBinding {
  /**
   * Kept private and exposed through getRoot. It is the same object bind received, after the cast
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConfigRecyclerView COMMONLISTFRAGMENTListView;

  @NonNull
  public final AutoHideProgressBarLoadingView COMMONLISTFRAGMENTLoadingView;

  @NonNull
  public final LinearLayout fireteamControlsLayout;

  @NonNull
  public final Button fireteamCreate;

  @NonNull
  public final Button fireteamsBrowse;

  @NonNull
  public final ConstraintLayout fireteamsGuardianOath;

  /**
   * fireteamsLanding, fireteamsGuardianOath and fireteamsNoAccess are typed only as containers.
   * bind requires all three at once, so the layout must contain every one of them together.
   */
  @NonNull
  public final ConstraintLayout fireteamsLanding;

  @NonNull
  public final ConstraintLayout fireteamsNoAccess;

  @NonNull
  public final ImageView ftfLogo;

  @NonNull
  public final ImageView ftfLogoNoAccess;

  @NonNull
  public final TextView goAgreeToTenets;

  @NonNull
  public final TextView goBetaTag;

  @NonNull
  public final ImageView goFlag;

  @NonNull
  public final Button goMakeOathButton;

  @NonNull
  public final TextView goSubtitle;

  @NonNull
  public final LinearLayout goTenetsLayout;

  @NonNull
  public final TextView goTitle;

  @NonNull
  public final ConstraintLayout goTitleWrapper;

  @NonNull
  public final Button noAccessActionButton;

  @NonNull
  public final Button noAccessHelpButton;

  @NonNull
  public final TextView noAccessLandingBetaTag;

  @NonNull
  public final TextView noAccessLandingSubtitle;

  @NonNull
  public final TextView noAccessLandingTitle;

  @NonNull
  public final LinearLayout noAccessLayout;

  @NonNull
  public final ConstraintLayout noAccessTitleWrapper;

  /**
   * The SwipeRefreshLayout is the last child bind looks up, so its id is reported only when every
   * other child is present.
   */
  @NonNull
  public final SwipeRefreshLayout ptrLayout;

  private FireteamLandingPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConfigRecyclerView COMMONLISTFRAGMENTListView,
      @NonNull AutoHideProgressBarLoadingView COMMONLISTFRAGMENTLoadingView,
      @NonNull LinearLayout fireteamControlsLayout, @NonNull Button fireteamCreate,
      @NonNull Button fireteamsBrowse, @NonNull ConstraintLayout fireteamsGuardianOath,
      @NonNull ConstraintLayout fireteamsLanding, @NonNull ConstraintLayout fireteamsNoAccess,
      @NonNull ImageView ftfLogo, @NonNull ImageView ftfLogoNoAccess,
      @NonNull TextView goAgreeToTenets, @NonNull TextView goBetaTag, @NonNull ImageView goFlag,
      @NonNull Button goMakeOathButton, @NonNull TextView goSubtitle,
      @NonNull LinearLayout goTenetsLayout, @NonNull TextView goTitle,
      @NonNull ConstraintLayout goTitleWrapper, @NonNull Button noAccessActionButton,
      @NonNull Button noAccessHelpButton, @NonNull TextView noAccessLandingBetaTag,
      @NonNull TextView noAccessLandingSubtitle, @NonNull TextView noAccessLandingTitle,
      @NonNull LinearLayout noAccessLayout, @NonNull ConstraintLayout noAccessTitleWrapper,
      @NonNull SwipeRefreshLayout ptrLayout) {
    this.rootView = rootView;
    this.COMMONLISTFRAGMENTListView = COMMONLISTFRAGMENTListView;
    this.COMMONLISTFRAGMENTLoadingView = COMMONLISTFRAGMENTLoadingView;
    this.fireteamControlsLayout = fireteamControlsLayout;
    this.fireteamCreate = fireteamCreate;
    this.fireteamsBrowse = fireteamsBrowse;
    this.fireteamsGuardianOath = fireteamsGuardianOath;
    this.fireteamsLanding = fireteamsLanding;
    this.fireteamsNoAccess = fireteamsNoAccess;
    this.ftfLogo = ftfLogo;
    this.ftfLogoNoAccess = ftfLogoNoAccess;
    this.goAgreeToTenets = goAgreeToTenets;
    this.goBetaTag = goBetaTag;
    this.goFlag = goFlag;
    this.goMakeOathButton = goMakeOathButton;
    this.goSubtitle = goSubtitle;
    this.goTenetsLayout = goTenetsLayout;
    this.goTitle = goTitle;
    this.goTitleWrapper = goTitleWrapper;
    this.noAccessActionButton = noAccessActionButton;
    this.noAccessHelpButton = noAccessHelpButton;
    this.noAccessLandingBetaTag = noAccessLandingBetaTag;
    this.noAccessLandingSubtitle = noAccessLandingSubtitle;
    this.noAccessLandingTitle = noAccessLandingTitle;
    this.noAccessLayout = noAccessLayout;
    this.noAccessTitleWrapper = noAccessTitleWrapper;
    this.ptrLayout = ptrLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * attachToRoot is passed as false even when attachToParent is true. The parent then only
   * supplies layout params for the root, and inflate returns the inflated root rather than the
   * parent, which is the view bind needs.
   */
  @NonNull
  public static FireteamLandingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fireteam_landing_page, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // If any child is missing, bind throws here. When attachToParent was true, the root has
    // already been added to parent by that point.
    return bind(root);
  }

  @NonNull
  public static FireteamLandingPageBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup and the block is left at the first null. With several views
    // absent, the exception names only the earliest one in this order, and fixing it may expose
    // the next on the following run.
    missingId: {
      id = R.id.COMMON_LIST_FRAGMENT_list_view;
      // findChildViewById searches below rootView, not rootView itself, so none of these ids may
      // belong to the root view.
      ConfigRecyclerView COMMONLISTFRAGMENTListView = ViewBindings.findChildViewById(rootView, id);
      if (COMMONLISTFRAGMENTListView == null) {
        break missingId;
      }

      id = R.id.COMMON_LIST_FRAGMENT_loading_view;
      AutoHideProgressBarLoadingView COMMONLISTFRAGMENTLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (COMMONLISTFRAGMENTLoadingView == null) {
        break missingId;
      }

      id = R.id.fireteam_controls_layout;
      LinearLayout fireteamControlsLayout = ViewBindings.findChildViewById(rootView, id);
      if (fireteamControlsLayout == null) {
        break missingId;
      }

      // The ids use both the fireteam_ and fireteams_ prefixes. Each lookup must match the
      // layout's id exactly, or bind fails at that step.
      id = R.id.fireteam_create;
      Button fireteamCreate = ViewBindings.findChildViewById(rootView, id);
      if (fireteamCreate == null) {
        break missingId;
      }

      id = R.id.fireteams_browse;
      Button fireteamsBrowse = ViewBindings.findChildViewById(rootView, id);
      if (fireteamsBrowse == null) {
        break missingId;
      }

      // The three section containers are checked one after another, so a layout missing all of
      // them reports fireteams_guardian_oath first.
      id = R.id.fireteams_guardian_oath;
      ConstraintLayout fireteamsGuardianOath = ViewBindings.findChildViewById(rootView, id);
      if (fireteamsGuardianOath == null) {
        break missingId;
      }

      id = R.id.fireteams_landing;
      ConstraintLayout fireteamsLanding = ViewBindings.findChildViewById(rootView, id);
      if (fireteamsLanding == null) {
        break missingId;
      }

      id = R.id.fireteams_no_access;
      ConstraintLayout fireteamsNoAccess = ViewBindings.findChildViewById(rootView, id);
      if (fireteamsNoAccess == null) {
        break missingId;
      }

      id = R.id.ftf_logo;
      ImageView ftfLogo = ViewBindings.findChildViewById(rootView, id);
      if (ftfLogo == null) {
        break missingId;
      }

      id = R.id.ftf_logo_no_access;
      ImageView ftfLogoNoAccess = ViewBindings.findChildViewById(rootView, id);
      if (ftfLogoNoAccess == null) {
        break missingId;
      }

      id = R.id.go_agree_to_tenets;
      TextView goAgreeToTenets = ViewBindings.findChildViewById(rootView, id);
      if (goAgreeToTenets == null) {
        break missingId;
      }

      id = R.id.go_beta_tag;
      TextView goBetaTag = ViewBindings.findChildViewById(rootView, id);
      if (goBetaTag == null) {
        break missingId;
      }

      id = R.id.go_flag;
      ImageView goFlag = ViewBindings.findChildViewById(rootView, id);
      if (goFlag == null) {
        break missingId;
      }

      id = R.id.go_make_oath_button;
      Button goMakeOathButton = ViewBindings.findChildViewById(rootView, id);
      if (goMakeOathButton == null) {
        break missingId;
      }

      id = R.id.go_subtitle;
      TextView goSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (goSubtitle == null) {
        break missingId;
      }

      id = R.id.go_tenets_layout;
      LinearLayout goTenetsLayout = ViewBindings.findChildViewById(rootView, id);
      if (goTenetsLayout == null) {
        break missingId;
      }

      id = R.id.go_title;
      TextView goTitle = ViewBindings.findChildViewById(rootView, id);
      if (goTitle == null) {
        break missingId;
      }

      id = R.id.go_title_wrapper;
      ConstraintLayout goTitleWrapper = ViewBindings.findChildViewById(rootView, id);
      if (goTitleWrapper == null) {
        break missingId;
      }

      id = R.id.no_access_action_button;
      Button noAccessActionButton = ViewBindings.findChildViewById(rootView, id);
      if (noAccessActionButton == null) {
        break missingId;
      }

      id = R.id.no_access_help_button;
      Button noAccessHelpButton = ViewBindings.findChildViewById(rootView, id);
      if (noAccessHelpButton == null) {
        break missingId;
      }

      id = R.id.no_access_landing_beta_tag;
      TextView noAccessLandingBetaTag = ViewBindings.findChildViewById(rootView, id);
      if (noAccessLandingBetaTag == null) {
        break missingId;
      }

      id = R.id.no_access_landing_subtitle;
      TextView noAccessLandingSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (noAccessLandingSubtitle == null) {
        break missingId;
      }

      id = R.id.no_access_landing_title;
      TextView noAccessLandingTitle = ViewBindings.findChildViewById(rootView, id);
      if (noAccessLandingTitle == null) {
        break missingId;
      }

      id = R.id.no_access_layout;
      LinearLayout noAccessLayout = ViewBindings.findChildViewById(rootView, id);
      if (noAccessLayout == null) {
        break missingId;
      }

      id = R.id.no_access_title_wrapper;
      ConstraintLayout noAccessTitleWrapper = ViewBindings.findChildViewById(rootView, id);
      if (noAccessTitleWrapper == null) {
        break missingId;
      }

      // The final lookup; reaching the constructor below means all twenty-six children were found.
      id = R.id.ptr_layout;
      SwipeRefreshLayout ptrLayout = ViewBindings.findChildViewById(rootView, id);
      if (ptrLayout == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is the last step, so a root of another type throws
      // ClassCastException, and only after every lookup has succeeded.
      return new FireteamLandingPageBinding((ConstraintLayout) rootView, COMMONLISTFRAGMENTListView,
          COMMONLISTFRAGMENTLoadingView, fireteamControlsLayout, fireteamCreate, fireteamsBrowse,
          fireteamsGuardianOath, fireteamsLanding, fireteamsNoAccess, ftfLogo, ftfLogoNoAccess,
          goAgreeToTenets, goBetaTag, goFlag, goMakeOathButton, goSubtitle, goTenetsLayout,
          goTitle, goTitleWrapper, noAccessActionButton, noAccessHelpButton, noAccessLandingBetaTag,
          noAccessLandingSubtitle, noAccessLandingTitle, noAccessLayout, noAccessTitleWrapper,
          ptrLayout);
    }
    // Reached only by a break. getResourceName turns the int id into its package:type/entry name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
