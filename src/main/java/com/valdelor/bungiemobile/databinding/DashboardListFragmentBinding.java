/*
 * Binds the dashboard_list_fragment layout: a FrameLayout root holding a list view, a loading
 * view, a loading text, that text's wrapper and a swipe-refresh layout. Callers either inflate
 * through the three-argument inflate, which always ends in bind, or hand an existing root to bind.
 * bind finds all five children by id before it constructs the holder. If one is absent it throws,
 * naming the first missing id.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.valdelor.app.rx.components.loadingview.AutoHideProgressBarLoadingView;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungieui.layouts.sectionedadapter.ConfigRecyclerView;

public final class DashboardListFragmentBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConfigRecyclerView COMMONLISTFRAGMENTListView;

  @NonNull
  public final AutoHideProgressBarLoadingView COMMONLISTFRAGMENTLoadingView;

  @NonNull
  public final TextView DASHBOARDLoadingTextview;

  @NonNull
  public final ConstraintLayout DASHBOARDLoadingWrapper;

  /**
   * The same id, ptr_layout, is also looked up by DisabledFeatureBinding and
   * DoubleColumnStickyHeaderFragmentBinding.
   */
  @NonNull
  public final SwipeRefreshLayout ptrLayout;

  private DashboardListFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ConfigRecyclerView COMMONLISTFRAGMENTListView,
      @NonNull AutoHideProgressBarLoadingView COMMONLISTFRAGMENTLoadingView,
      @NonNull TextView DASHBOARDLoadingTextview,
      @NonNull ConstraintLayout DASHBOARDLoadingWrapper,
      @NonNull SwipeRefreshLayout ptrLayout) {
    this.rootView = rootView;
    this.COMMONLISTFRAGMENTListView = COMMONLISTFRAGMENTListView;
    this.COMMONLISTFRAGMENTLoadingView = COMMONLISTFRAGMENTLoadingView;
    this.DASHBOARDLoadingTextview = DASHBOARDLoadingTextview;
    this.DASHBOARDLoadingWrapper = DASHBOARDLoadingWrapper;
    this.ptrLayout = ptrLayout;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate overload here, so a caller without a parent passes null and false.
   * Passing true with a null parent fails at addView.
   */
  @NonNull
  public static DashboardListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below, so the inflated root, not the parent,
    // reaches bind.
    View root = inflater.inflate(R.layout.dashboard_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardListFragmentBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // First of five lookups. DoubleColumnStickyHeaderFragmentBinding requires the same
      // COMMON_LIST_FRAGMENT ids, so each of the two layouts needs them for its own bind to
      // succeed.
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

      id = R.id.DASHBOARD_loading_textview;
      TextView DASHBOARDLoadingTextview = ViewBindings.findChildViewById(rootView, id);
      if (DASHBOARDLoadingTextview == null) {
        break missingId;
      }

      id = R.id.DASHBOARD_loading_wrapper;
      ConstraintLayout DASHBOARDLoadingWrapper = ViewBindings.findChildViewById(rootView, id);
      if (DASHBOARDLoadingWrapper == null) {
        break missingId;
      }

      id = R.id.ptr_layout;
      SwipeRefreshLayout ptrLayout = ViewBindings.findChildViewById(rootView, id);
      if (ptrLayout == null) {
        break missingId;
      }

      // The layout root must be a FrameLayout for this cast. The lookups only confirm that the
      // wrapper and the loading text exist, not that the wrapper contains the text.
      return new DashboardListFragmentBinding((FrameLayout) rootView, COMMONLISTFRAGMENTListView,
          COMMONLISTFRAGMENTLoadingView, DASHBOARDLoadingTextview, DASHBOARDLoadingWrapper,
          ptrLayout);
    }
    // For example, if only ptr_layout is absent, id is still R.id.ptr_layout when control reaches
    // here, so the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
