/*
 * Binds the public_fireteams_fragment layout: a CoordinatorLayout root with a ConfigRecyclerView,
 * an AutoHideProgressBarLoadingView, an AppCompatSpinner and a SwipeRefreshLayout. Three of the
 * four IDs are the ones ProfileDestinyFragmentBinding resolves, so this binding adds the spinner
 * and a different root type. Either inflate form creates the tree and passes its root to bind,
 * which returns a binding only when every view is found.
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

public final class PublicFireteamsFragmentBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConfigRecyclerView COMMONLISTFRAGMENTListView;

  @NonNull
  public final AutoHideProgressBarLoadingView COMMONLISTFRAGMENTLoadingView;

  @NonNull
  public final AppCompatSpinner PUBLICFIRETEAMSFRAGMENTActivitySpinner;

  @NonNull
  public final SwipeRefreshLayout ptrLayout;

  private PublicFireteamsFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConfigRecyclerView COMMONLISTFRAGMENTListView,
      @NonNull AutoHideProgressBarLoadingView COMMONLISTFRAGMENTLoadingView,
      @NonNull AppCompatSpinner PUBLICFIRETEAMSFRAGMENTActivitySpinner,
      @NonNull SwipeRefreshLayout ptrLayout) {
    this.rootView = rootView;
    this.COMMONLISTFRAGMENTListView = COMMONLISTFRAGMENTListView;
    this.COMMONLISTFRAGMENTLoadingView = COMMONLISTFRAGMENTLoadingView;
    this.PUBLICFIRETEAMSFRAGMENTActivitySpinner = PUBLICFIRETEAMSFRAGMENTActivitySpinner;
    this.ptrLayout = ptrLayout;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicFireteamsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicFireteamsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given it shapes the root's layout params. addView runs only when
    // attachToParent is true and then requires that parent to be non-null.
    View root = inflater.inflate(R.layout.public_fireteams_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicFireteamsFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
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

      // This is checked after the list and loading view IDs, so when several views are absent the
      // message names the earliest one in this order.
      id = R.id.PUBLIC_FIRETEAMS_FRAGMENT_activity_spinner;
      AppCompatSpinner PUBLICFIRETEAMSFRAGMENTActivitySpinner = ViewBindings.findChildViewById(rootView, id);
      if (PUBLICFIRETEAMSFRAGMENTActivitySpinner == null) {
        break missingId;
      }

      id = R.id.ptr_layout;
      SwipeRefreshLayout ptrLayout = ViewBindings.findChildViewById(rootView, id);
      if (ptrLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a CoordinatorLayout.
      return new PublicFireteamsFragmentBinding((CoordinatorLayout) rootView,
          COMMONLISTFRAGMENTListView, COMMONLISTFRAGMENTLoadingView,
          PUBLICFIRETEAMSFRAGMENTActivitySpinner, ptrLayout);
    }
    // Converts the failed ID to its package:type/entry name, using the resources of the root's
    // context, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
