/*
 * Binds a list screen layout rooted in a FrameLayout to a ConfigRecyclerView, an
 * AutoHideProgressBarLoadingView and a SwipeRefreshLayout. inflate builds the tree from
 * collections_item_list_fragment and calls bind. bind looks up the list, the loading view and the
 * refresh layout in that order, and builds the binding only when all three exist.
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

import com.valdelor.app.rx.components.loadingview.AutoHideProgressBarLoadingView;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungieui.layouts.sectionedadapter.ConfigRecyclerView;

public final class CollectionsItemListFragmentBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConfigRecyclerView COMMONLISTFRAGMENTListView;

  @NonNull
  public final AutoHideProgressBarLoadingView COMMONLISTFRAGMENTLoadingView;

  /**
   * Unlike the other two IDs, this one has no screen prefix, so in a missing-view message its
   * entry name reads simply ptr_layout.
   */
  @NonNull
  public final SwipeRefreshLayout ptrLayout;

  private CollectionsItemListFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ConfigRecyclerView COMMONLISTFRAGMENTListView,
      @NonNull AutoHideProgressBarLoadingView COMMONLISTFRAGMENTLoadingView,
      @NonNull SwipeRefreshLayout ptrLayout) {
    this.rootView = rootView;
    this.COMMONLISTFRAGMENTListView = COMMONLISTFRAGMENTListView;
    this.COMMONLISTFRAGMENTLoadingView = COMMONLISTFRAGMENTLoadingView;
    this.ptrLayout = ptrLayout;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectionsItemListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached with parent used only for layout params; a true
    // attachToParent then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.collections_item_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectionsItemListFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Example: a tree with the list and loading views but no ptr_layout passes the first two
      // checks and breaks at the third, so the exception names ptr_layout.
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

      id = R.id.ptr_layout;
      SwipeRefreshLayout ptrLayout = ViewBindings.findChildViewById(rootView, id);
      if (ptrLayout == null) {
        break missingId;
      }

      return new CollectionsItemListFragmentBinding((FrameLayout) rootView,
          COMMONLISTFRAGMENTListView, COMMONLISTFRAGMENTLoadingView, ptrLayout);
    }
    // Reached only through a break; the thrown NullPointerException carries the qualified name of
    // the single ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
