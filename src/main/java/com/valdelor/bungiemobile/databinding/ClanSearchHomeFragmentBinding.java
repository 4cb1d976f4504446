/*
 * Binds the clan search home screen, a CoordinatorLayout root with a ConfigRecyclerView list and a
 * SwipeRefreshLayout. inflate builds R.layout.clan_search_home_fragment and passes its root to
 * bind. bind requires both children and either returns a binding or throws naming the first absent
 * id.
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

public final class ClanSearchHomeFragmentBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConfigRecyclerView CLANSEARCHHOMEListView;

  /**
   * Resolved through R.id.ptr_layout, the id the clan search binding also looks up for its
   * SwipeRefreshLayout.
   */
  @NonNull
  public final SwipeRefreshLayout ptrLayout;

  private ClanSearchHomeFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConfigRecyclerView CLANSEARCHHOMEListView, @NonNull SwipeRefreshLayout ptrLayout) {
    this.rootView = rootView;
    this.CLANSEARCHHOMEListView = CLANSEARCHHOMEListView;
    this.ptrLayout = ptrLayout;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClanSearchHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself, which bind needs; attaching is
    // done afterwards if requested.
    View root = inflater.inflate(R.layout.clan_search_home_fragment, parent, false);
    // This path requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClanSearchHomeFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // With the list view absent, id stays R.id.CLAN_SEARCH_HOME_list_view and ptr_layout is never
    // searched.
    missingId: {
      id = R.id.CLAN_SEARCH_HOME_list_view;
      ConfigRecyclerView CLANSEARCHHOMEListView = ViewBindings.findChildViewById(rootView, id);
      if (CLANSEARCHHOMEListView == null) {
        break missingId;
      }

      id = R.id.ptr_layout;
      SwipeRefreshLayout ptrLayout = ViewBindings.findChildViewById(rootView, id);
      if (ptrLayout == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout throws ClassCastException.
      return new ClanSearchHomeFragmentBinding((CoordinatorLayout) rootView, CLANSEARCHHOMEListView,
          ptrLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
