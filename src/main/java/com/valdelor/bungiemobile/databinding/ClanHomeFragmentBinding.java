/*
 * Gives typed access to the clan_home_fragment layout, a SwipeRefreshLayout root around one list.
 * inflate builds the tree, optionally adds it to parent, and passes it to bind; bind finds the
 * list by ID or throws naming it, and takes the refresh container from the root itself.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungieui.layouts.sectionedadapter.ConfigRecyclerView;

public final class ClanHomeFragmentBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ConfigRecyclerView COMMONLISTFRAGMENTListView;

  /**
   * Same object as rootView, since the refresh container is the root.
   */
  @NonNull
  public final SwipeRefreshLayout ptrLayout;

  private ClanHomeFragmentBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ConfigRecyclerView COMMONLISTFRAGMENTListView,
      @NonNull SwipeRefreshLayout ptrLayout) {
    this.rootView = rootView;
    this.COMMONLISTFRAGMENTListView = COMMONLISTFRAGMENTListView;
    this.ptrLayout = ptrLayout;
  }

  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClanHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false leaves the addView below as the only attachment, so the root is added once at
    // most.
    View root = inflater.inflate(R.layout.clan_home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClanHomeFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.COMMON_LIST_FRAGMENT_list_view;
      ConfigRecyclerView COMMONLISTFRAGMENTListView = ViewBindings.findChildViewById(rootView, id);
      if (COMMONLISTFRAGMENTListView == null) {
        break missingId;
      }

      // findChildViewById skips the view it is handed, so the root's own ID is never looked up;
      // casting the root yields the refresh container and throws ClassCastException if the root is
      // another type.
      SwipeRefreshLayout ptrLayout = (SwipeRefreshLayout) rootView;

      return new ClanHomeFragmentBinding((SwipeRefreshLayout) rootView, COMMONLISTFRAGMENTListView,
          ptrLayout);
    }
    String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
