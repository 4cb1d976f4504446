/*
 * Binds the lobby layout, whose ConstraintLayout root contains a list and loading view, a summary
 * RelativeLayout, a SwipeRefreshLayout, six Buttons, and LinearLayout and ConstraintLayout
 * containers. inflate creates the tree and calls bind, which resolves all thirteen children by id
 * in written order. The first absent child ends the search and produces a NullPointerException
 * carrying its resource name. The private constructor is reached only when all thirteen are found,
 * so a returned binding has every field set and callers can use the buttons and containers without
 * null checks.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.valdelor.app.rx.components.loadingview.AutoHideProgressBarLoadingView;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungieui.layouts.sectionedadapter.ConfigRecyclerView;

public final class FireteamFinderLobbyFragmentBinding {
  /**
   * The root passed to bind, exposed through getRoot and never looked up by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same ids and types as the list fields of the clan browse and filter list bindings.
   */
  @NonNull
  public final ConfigRecyclerView COMMONLISTFRAGMENTListView;

  @NonNull
  public final AutoHideProgressBarLoadingView COMMONLISTFRAGMENTLoadingView;

  /**
   * The accept, activate, apply, close, leave and rescind Buttons are each looked up individually,
   * so every one must exist in the layout for bind to succeed.
   */
  @NonNull
  public final Button fireteamAcceptButton;

  @NonNull
  public final Button fireteamActivateButton;

  /**
   * fireteamApplicantButtons and fireteamOwnerButtons are LinearLayouts and fireteamButtons is a
   * ConstraintLayout; the binding holds them as separate fields and records no parent-child link
   * between them or the Buttons.
   */
  @NonNull
  public final LinearLayout fireteamApplicantButtons;

  @NonNull
  public final Button fireteamApplyButton;

  @NonNull
  public final ConstraintLayout fireteamButtons;

  @NonNull
  public final Button fireteamCloseButton;

  @NonNull
  public final Button fireteamLeaveButton;

  @NonNull
  public final LinearLayout fireteamOwnerButtons;

  @NonNull
  public final Button fireteamRescindButton;

  /**
   * Held as a RelativeLayout; a view of another class under fireteam_summary_view fails the typed
   * assignment in bind with ClassCastException.
   */
  @NonNull
  public final RelativeLayout fireteamSummaryView;

  @NonNull
  public final SwipeRefreshLayout ptrLayout;

  /**
   * Parameter order mirrors bind's lookup order; only bind calls this constructor.
   */
  private FireteamFinderLobbyFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConfigRecyclerView COMMONLISTFRAGMENTListView,
      @NonNull AutoHideProgressBarLoadingView COMMONLISTFRAGMENTLoadingView,
      @NonNull Button fireteamAcceptButton, @NonNull Button fireteamActivateButton,
      @NonNull LinearLayout fireteamApplicantButtons, @NonNull Button fireteamApplyButton,
      @NonNull ConstraintLayout fireteamButtons, @NonNull Button fireteamCloseButton,
      @NonNull Button fireteamLeaveButton, @NonNull LinearLayout fireteamOwnerButtons,
      @NonNull Button fireteamRescindButton, @NonNull RelativeLayout fireteamSummaryView,
      @NonNull SwipeRefreshLayout ptrLayout) {
    this.rootView = rootView;
    this.COMMONLISTFRAGMENTListView = COMMONLISTFRAGMENTListView;
    this.COMMONLISTFRAGMENTLoadingView = COMMONLISTFRAGMENTLoadingView;
    this.fireteamAcceptButton = fireteamAcceptButton;
    this.fireteamActivateButton = fireteamActivateButton;
    this.fireteamApplicantButtons = fireteamApplicantButtons;
    this.fireteamApplyButton = fireteamApplyButton;
    this.fireteamButtons = fireteamButtons;
    this.fireteamCloseButton = fireteamCloseButton;
    this.fireteamLeaveButton = fireteamLeaveButton;
    this.fireteamOwnerButtons = fireteamOwnerButtons;
    this.fireteamRescindButton = fireteamRescindButton;
    this.fireteamSummaryView = fireteamSummaryView;
    this.ptrLayout = ptrLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FireteamFinderLobbyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so parent only supplies layout params; the manual addView runs
    // only when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.fireteam_finder_lobby_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FireteamFinderLobbyFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Thirteen lookups run inside this block; each stores its id first, so a break leaves id
    // naming the missing view.
    missingId: {
      id = R.id.COMMON_LIST_FRAGMENT_list_view;
      ConfigRecyclerView COMMONLISTFRAGMENTListView = ViewBindings.findChildViewById(rootView, id);
      if (COMMONLISTFRAGMENTListView == null) {
        break missingId;
      }

      id = R.id.COMMON_LIST_FRAGMENT_loading_view;
      AutoHideProgressBarLoadingView COMMONLISTFRAGMENTLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (COMMONLISTFRAGMENTLoadingView == null) {
        break missingId;
      }

      // From here the Buttons and containers are checked in id order; for example, with
      // fireteam_accept_button and fireteam_leave_button both absent, the search stops at accept
      // and leave is never checked.
      id = R.id.fireteam_accept_button;
      Button fireteamAcceptButton = ViewBindings.findChildViewById(rootView, id);
      if (fireteamAcceptButton == null) {
        break missingId;
      }

      id = R.id.fireteam_activate_button;
      Button fireteamActivateButton = ViewBindings.findChildViewById(rootView, id);
      if (fireteamActivateButton == null) {
        break missingId;
      }

      id = R.id.fireteam_applicant_buttons;
      LinearLayout fireteamApplicantButtons = ViewBindings.findChildViewById(rootView, id);
      if (fireteamApplicantButtons == null) {
        break missingId;
      }

      id = R.id.fireteam_apply_button;
      Button fireteamApplyButton = ViewBindings.findChildViewById(rootView, id);
      if (fireteamApplyButton == null) {
        break missingId;
      }

      id = R.id.fireteam_buttons;
      ConstraintLayout fireteamButtons = ViewBindings.findChildViewById(rootView, id);
      if (fireteamButtons == null) {
        break missingId;
      }

      id = R.id.fireteam_close_button;
      Button fireteamCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (fireteamCloseButton == null) {
        break missingId;
      }

      id = R.id.fireteam_leave_button;
      Button fireteamLeaveButton = ViewBindings.findChildViewById(rootView, id);
      if (fireteamLeaveButton == null) {
        break missingId;
      }

      id = R.id.fireteam_owner_buttons;
      LinearLayout fireteamOwnerButtons = ViewBindings.findChildViewById(rootView, id);
      if (fireteamOwnerButtons == null) {
        break missingId;
      }

      id = R.id.fireteam_rescind_button;
      Button fireteamRescindButton = ViewBindings.findChildViewById(rootView, id);
      if (fireteamRescindButton == null) {
        break missingId;
      }

      id = R.id.fireteam_summary_view;
      RelativeLayout fireteamSummaryView = ViewBindings.findChildViewById(rootView, id);
      if (fireteamSummaryView == null) {
        break missingId;
      }

      // Last child; passing this check means all thirteen exist.
      id = R.id.ptr_layout;
      SwipeRefreshLayout ptrLayout = ViewBindings.findChildViewById(rootView, id);
      if (ptrLayout == null) {
        break missingId;
      }

      // rootView is cast only here, so a root that is not a ConstraintLayout fails with
      // ClassCastException after the searches.
      return new FireteamFinderLobbyFragmentBinding((ConstraintLayout) rootView,
          COMMONLISTFRAGMENTListView, COMMONLISTFRAGMENTLoadingView, fireteamAcceptButton,
          fireteamActivateButton, fireteamApplicantButtons, fireteamApplyButton, fireteamButtons,
          fireteamCloseButton, fireteamLeaveButton, fireteamOwnerButtons, fireteamRescindButton,
          fireteamSummaryView, ptrLayout);
    }
    // Converts the stored id into its full package:type/entry resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
