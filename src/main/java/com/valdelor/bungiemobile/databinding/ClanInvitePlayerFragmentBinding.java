/*
 * Binds the clan invite player screen's layout: a result list, a search field and a
 * pull-to-refresh container. Two inflate overloads both lead to bind. bind finds the three views
 * by id under the root, then returns the binding or throws a NullPointerException naming the first
 * id it could not find.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungieui.layouts.sectionedadapter.ConfigRecyclerView;
import com.google.android.material.textfield.TextInputEditText;

public final class ClanInvitePlayerFragmentBinding {
  /**
   * bind casts the root to CoordinatorLayout, so the layout's top element must be one.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConfigRecyclerView CLANINVITEPLAYERListView;

  @NonNull
  public final TextInputEditText CLANINVITEPLAYERSearch;

  @NonNull
  public final SwipeRefreshLayout ptrLayout;

  private ClanInvitePlayerFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConfigRecyclerView CLANINVITEPLAYERListView,
      @NonNull TextInputEditText CLANINVITEPLAYERSearch, @NonNull SwipeRefreshLayout ptrLayout) {
    this.rootView = rootView;
    this.CLANINVITEPLAYERListView = CLANINVITEPLAYERListView;
    this.CLANINVITEPLAYERSearch = CLANINVITEPLAYERSearch;
    this.ptrLayout = ptrLayout;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClanInvitePlayerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClanInvitePlayerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from parent, and attaching is done separately below. attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.clan_invite_player_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClanInvitePlayerFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Lookups run in order: list view, search field, ptr_layout. If the search field is missing,
    // its id is reported and ptr_layout is never searched.
    missingId: {
      id = R.id.CLAN_INVITE_PLAYER_list_view;
      ConfigRecyclerView CLANINVITEPLAYERListView = ViewBindings.findChildViewById(rootView, id);
      if (CLANINVITEPLAYERListView == null) {
        break missingId;
      }

      id = R.id.CLAN_INVITE_PLAYER_search;
      TextInputEditText CLANINVITEPLAYERSearch = ViewBindings.findChildViewById(rootView, id);
      if (CLANINVITEPLAYERSearch == null) {
        break missingId;
      }

      id = R.id.ptr_layout;
      // The id here has no screen prefix, unlike the other two. Any view with that id under this
      // root is picked up, and it must be a SwipeRefreshLayout.
      SwipeRefreshLayout ptrLayout = ViewBindings.findChildViewById(rootView, id);
      if (ptrLayout == null) {
        break missingId;
      }

      return new ClanInvitePlayerFragmentBinding((CoordinatorLayout) rootView,
          CLANINVITEPLAYERListView, CLANINVITEPLAYERSearch, ptrLayout);
    }
    // Resolves the last id tried into its package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
