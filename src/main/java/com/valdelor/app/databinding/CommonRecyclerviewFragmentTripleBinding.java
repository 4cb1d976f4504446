/*
 * Binds the common_recyclerview_fragment_triple layout, whose FrameLayout root holds a
 * ConfigRecyclerView, a loading view and a SwipeRefreshLayout. inflate builds the tree and
 * delegates to bind. bind finds each child by id, stopping with an exception at the first missing
 * one. Successful bindings hold only non-null, final references.
 */
package com.valdelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.valdelor.app.R;
import com.valdelor.app.rx.components.loadingview.AutoHideProgressBarLoadingView;
import com.valdelor.bungieui.layouts.sectionedadapter.ConfigRecyclerView;

public final class CommonRecyclerviewFragmentTripleBinding {
  /**
   * The inflated root stays private and is exposed only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConfigRecyclerView COMMONLISTFRAGMENTListView;

  @NonNull
  public final AutoHideProgressBarLoadingView COMMONLISTFRAGMENTLoadingView;

  @NonNull
  public final SwipeRefreshLayout ptrLayout;

  /**
   * The constructor is private, so instances come only from bind, once all three lookups have
   * succeeded.
   */
  private CommonRecyclerviewFragmentTripleBinding(@NonNull FrameLayout rootView,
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
  public static CommonRecyclerviewFragmentTripleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters for the root here. Attaching by hand below
    // ensures bind receives the layout's root, not the parent.
    View root = inflater.inflate(R.layout.common_recyclerview_fragment_triple, parent, false);
    // attachToParent must not be true with a null parent, because addView is called on parent
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonRecyclerviewFragmentTripleBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each search lets a break carry the missing view's id out of the block. The
    // search order decides which view is reported when several are absent.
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

      id = R.id.ptr_layout;
      SwipeRefreshLayout ptrLayout = ViewBindings.findChildViewById(rootView, id);
      if (ptrLayout == null) {
        break missingId;
      }

      // The cast assumes a FrameLayout root. Any other root type throws ClassCastException.
      return new CommonRecyclerviewFragmentTripleBinding((FrameLayout) rootView,
          COMMONLISTFRAGMENTListView, COMMONLISTFRAGMENTLoadingView, ptrLayout);
    }
    // This is reached only through a break. A missing loading view, with the list view found,
    // yields a message ending in id/COMMON_LIST_FRAGMENT_loading_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
