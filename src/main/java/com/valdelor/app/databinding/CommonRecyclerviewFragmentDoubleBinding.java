/*
 * Binds the common_recyclerview_fragment_double layout: a FrameLayout root with a
 * ConfigRecyclerView, a loading view and a SwipeRefreshLayout. inflate creates the tree and passes
 * its root to bind. bind looks up the three children by id and throws if any is missing. A binding
 * that is returned has all references non-null and never reassigned.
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

public final class CommonRecyclerviewFragmentDoubleBinding {
  /**
   * The root is private and is available only through getRoot.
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
   * The constructor is private, so instances exist only after bind has found every required view.
   */
  private CommonRecyclerviewFragmentDoubleBinding(@NonNull FrameLayout rootView,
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
  public static CommonRecyclerviewFragmentDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent here lets it supply layout parameters while keeping the root detached. The
    // manual addView below keeps bind working on the root itself.
    View root = inflater.inflate(R.layout.common_recyclerview_fragment_double, parent, false);
    // A null parent combined with attachToParent set to true fails at addView, so callers asking
    // for attachment must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonRecyclerviewFragmentDoubleBinding bind(@NonNull View rootView) {
    int id;
    // id is written before every lookup, so on a break it still names the view that was not found.
    // Later lookups are skipped.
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

      // The cast requires the root to be a FrameLayout. Any other root type throws
      // ClassCastException.
      return new CommonRecyclerviewFragmentDoubleBinding((FrameLayout) rootView,
          COMMONLISTFRAGMENTListView, COMMONLISTFRAGMENTLoadingView, ptrLayout);
    }
    // This is reached only via a break. For example, a missing ptr_layout, with the other two
    // found, produces a message ending in id/ptr_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
