/*
 * Binds the clan admin invitations layout, a FrameLayout holding an invite floating action button,
 * a list view and a pull-to-refresh layout, into typed fields. inflate builds the tree without
 * attaching it and passes it to bind. bind searches for the three views in order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungieui.layouts.sectionedadapter.ConfigRecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ClanAdminInvitationsFragmentBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton CLANADMININVITATIONSInviteButton;

  @NonNull
  public final ConfigRecyclerView COMMONLISTFRAGMENTListView;

  @NonNull
  public final SwipeRefreshLayout ptrLayout;

  private ClanAdminInvitationsFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton CLANADMININVITATIONSInviteButton,
      @NonNull ConfigRecyclerView COMMONLISTFRAGMENTListView,
      @NonNull SwipeRefreshLayout ptrLayout) {
    this.rootView = rootView;
    this.CLANADMININVITATIONSInviteButton = CLANADMININVITATIONSInviteButton;
    this.COMMONLISTFRAGMENTListView = COMMONLISTFRAGMENTListView;
    this.ptrLayout = ptrLayout;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClanAdminInvitationsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind always receives the new root itself; a given parent
    // only supplies layout parameters.
    View root = inflater.inflate(R.layout.clan_admin_invitations_fragment, parent, false);
    // Attaching here calls addView on parent, so parent must be non-null when attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClanAdminInvitationsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it naming the missing view; for example, if
    // ptr_layout is absent, the button and list are found first and the message names ptr_layout.
    missingId: {
      id = R.id.CLAN_ADMIN_INVITATIONS_invite_button;
      FloatingActionButton CLANADMININVITATIONSInviteButton = ViewBindings.findChildViewById(rootView, id);
      if (CLANADMININVITATIONSInviteButton == null) {
        break missingId;
      }

      id = R.id.COMMON_LIST_FRAGMENT_list_view;
      ConfigRecyclerView COMMONLISTFRAGMENTListView = ViewBindings.findChildViewById(rootView, id);
      if (COMMONLISTFRAGMENTListView == null) {
        break missingId;
      }

      id = R.id.ptr_layout;
      SwipeRefreshLayout ptrLayout = ViewBindings.findChildViewById(rootView, id);
      if (ptrLayout == null) {
        break missingId;
      }

      // The cast of the root to FrameLayout happens only after all three lookups succeed, so a
      // wrong root type appears as ClassCastException, not as the missing-view message.
      return new ClanAdminInvitationsFragmentBinding((FrameLayout) rootView,
          CLANADMININVITATIONSInviteButton, COMMONLISTFRAGMENTListView, ptrLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
