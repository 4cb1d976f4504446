/*
 * Holds the views of the metrics list screen: a CoordinatorLayout root with a ConfigRecyclerView
 * list, an AutoHideProgressBarLoadingView, a filter AppCompatSpinner and a SwipeRefreshLayout.
 * inflate turns R.layout.d2_metrics_list_fragment into a view tree and hands it to bind. bind
 * checks the four children in a fixed order, then builds the holder. getRoot gives callers the
 * CoordinatorLayout to install as the screen's content.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.valdelor.app.rx.components.loadingview.AutoHideProgressBarLoadingView;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungieui.layouts.sectionedadapter.ConfigRecyclerView;

public final class D2MetricsListFragmentBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConfigRecyclerView COMMONLISTFRAGMENTListView;

  @NonNull
  public final AutoHideProgressBarLoadingView COMMONLISTFRAGMENTLoadingView;

  @NonNull
  public final AppCompatSpinner D2METRICSLISTFilterSpinner;

  @NonNull
  public final SwipeRefreshLayout ptrLayout;

  /**
   * Only bind calls this, after confirming that every child is present.
   */
  private D2MetricsListFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConfigRecyclerView COMMONLISTFRAGMENTListView,
      @NonNull AutoHideProgressBarLoadingView COMMONLISTFRAGMENTLoadingView,
      @NonNull AppCompatSpinner D2METRICSLISTFilterSpinner,
      @NonNull SwipeRefreshLayout ptrLayout) {
    this.rootView = rootView;
    this.COMMONLISTFRAGMENTListView = COMMONLISTFRAGMENTListView;
    this.COMMONLISTFRAGMENTLoadingView = COMMONLISTFRAGMENTLoadingView;
    this.D2METRICSLISTFilterSpinner = D2METRICSLISTFilterSpinner;
    this.ptrLayout = ptrLayout;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static D2MetricsListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can resolve the root's layout params. Attaching
    // here would make inflate return the parent instead of the new root.
    View root = inflater.inflate(R.layout.d2_metrics_list_fragment, parent, false);
    // attachToParent true with a null parent fails at addView, so callers that attach must supply
    // a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static D2MetricsListFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Lookup order is list, loading view, spinner, then pull-to-refresh layout; if several are
    // absent, only the earliest in that order is reported.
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

      id = R.id.D2_METRICS_LIST_filter_spinner;
      AppCompatSpinner D2METRICSLISTFilterSpinner = ViewBindings.findChildViewById(rootView, id);
      if (D2METRICSLISTFilterSpinner == null) {
        break missingId;
      }

      // The pull-to-refresh child is found by searching the whole tree beneath the root, so it
      // matches wherever it sits in the hierarchy, not only as a direct child.
      id = R.id.ptr_layout;
      SwipeRefreshLayout ptrLayout = ViewBindings.findChildViewById(rootView, id);
      if (ptrLayout == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException.
      return new D2MetricsListFragmentBinding((CoordinatorLayout) rootView, COMMONLISTFRAGMENTListView,
          COMMONLISTFRAGMENTLoadingView, D2METRICSLISTFilterSpinner, ptrLayout);
    }
    // The label's break leaves id set to the failed lookup, so the message names that exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
