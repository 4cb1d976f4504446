/*
 * Binds the clan roster screen, a CoordinatorLayout root with an invite FloatingActionButton, a
 * ConfigRecyclerView, a member count TextView, a TextInputLayout search container with its
 * TextInputEditText, and a SwipeRefreshLayout. inflate builds R.layout.clan_roster_fragment and
 * passes its root to bind. bind checks six ids in a fixed order and returns a binding only when
 * every one is found. getRoot yields the CoordinatorLayout that inflate created.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungieui.layouts.sectionedadapter.ConfigRecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ClanRosterFragmentBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton CLANROSTERInviteButton;

  @NonNull
  public final ConfigRecyclerView CLANROSTERListView;

  @NonNull
  public final TextView CLANROSTERMembersCountTextView;

  /**
   * The search container and edit text are held as separate fields, each found by its own id, so
   * either being absent fails the bind.
   */
  @NonNull
  public final TextInputLayout CLANROSTERSearchContainer;

  @NonNull
  public final TextInputEditText CLANROSTERSearchEditText;

  @NonNull
  public final SwipeRefreshLayout CLANROSTERSwipeRefresh;

  private ClanRosterFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton CLANROSTERInviteButton,
      @NonNull ConfigRecyclerView CLANROSTERListView,
      @NonNull TextView CLANROSTERMembersCountTextView,
      @NonNull TextInputLayout CLANROSTERSearchContainer,
      @NonNull TextInputEditText CLANROSTERSearchEditText,
      @NonNull SwipeRefreshLayout CLANROSTERSwipeRefresh) {
    this.rootView = rootView;
    this.CLANROSTERInviteButton = CLANROSTERInviteButton;
    this.CLANROSTERListView = CLANROSTERListView;
    this.CLANROSTERMembersCountTextView = CLANROSTERMembersCountTextView;
    this.CLANROSTERSearchContainer = CLANROSTERSearchContainer;
    this.CLANROSTERSearchEditText = CLANROSTERSearchEditText;
    this.CLANROSTERSwipeRefresh = CLANROSTERSwipeRefresh;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClanRosterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout root rather than parent,
    // which bind needs; passing parent still lets layout params be derived from it.
    View root = inflater.inflate(R.layout.clan_roster_fragment, parent, false);
    // When true, parent must be non-null, since it is used without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClanRosterFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is updated before every lookup so the break carries the failing id out; with the count
    // text and search container both absent, the message names
    // R.id.CLAN_ROSTER_members_count_text_view, and later ids are not checked.
    missingId: {
      id = R.id.CLAN_ROSTER_invite_button;
      FloatingActionButton CLANROSTERInviteButton = ViewBindings.findChildViewById(rootView, id);
      if (CLANROSTERInviteButton == null) {
        break missingId;
      }

      id = R.id.CLAN_ROSTER_list_view;
      ConfigRecyclerView CLANROSTERListView = ViewBindings.findChildViewById(rootView, id);
      if (CLANROSTERListView == null) {
        break missingId;
      }

      id = R.id.CLAN_ROSTER_members_count_text_view;
      TextView CLANROSTERMembersCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (CLANROSTERMembersCountTextView == null) {
        break missingId;
      }

      id = R.id.CLAN_ROSTER_search_container;
      TextInputLayout CLANROSTERSearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (CLANROSTERSearchContainer == null) {
        break missingId;
      }

      id = R.id.CLAN_ROSTER_search_edit_text;
      TextInputEditText CLANROSTERSearchEditText = ViewBindings.findChildViewById(rootView, id);
      if (CLANROSTERSearchEditText == null) {
        break missingId;
      }

      id = R.id.CLAN_ROSTER_swipe_refresh;
      SwipeRefreshLayout CLANROSTERSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (CLANROSTERSwipeRefresh == null) {
        break missingId;
      }

      // Every argument is non-null here; a root that is not a CoordinatorLayout throws
      // ClassCastException at this cast.
      return new ClanRosterFragmentBinding((CoordinatorLayout) rootView, CLANROSTERInviteButton,
          CLANROSTERListView, CLANROSTERMembersCountTextView, CLANROSTERSearchContainer,
          CLANROSTERSearchEditText, CLANROSTERSwipeRefresh);
    }
    // The id is turned into its resource name so the message identifies the view by name rather
    // than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
