/*
 * View binding for the common_contraint_header_dashboard_list_fragment layout, whose root is a
 * ConstraintLayout. Either inflate overload inflates that layout and calls bind, which looks up
 * seven views by id in a fixed order: app bar, header frame, list, loading view, dashboard loading
 * text and wrapper, then the swipe-refresh layout. The first lookup that comes back null stops the
 * search and becomes a NullPointerException naming that id, so a built instance has every field
 * set.
 */
package com.valdelor.app.databinding;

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

import com.valdelor.app.R;
import com.valdelor.app.rx.components.loadingview.AutoHideProgressBarLoadingView;
import com.valdelor.bungieui.layouts.sectionedadapter.ConfigRecyclerView;
import com.google.android.material.appbar.AppBarLayout;

public final class CommonContraintHeaderDashboardListFragmentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout COMMONADAPTERAppBar;

  @NonNull
  public final FrameLayout COMMONHEADERLISTHeader;

  @NonNull
  public final ConfigRecyclerView COMMONLISTFRAGMENTListView;

  @NonNull
  public final AutoHideProgressBarLoadingView COMMONLISTFRAGMENTLoadingView;

  @NonNull
  public final TextView DASHBOARDLoadingTextview;

  /**
   * A second ConstraintLayout found among the root's descendants, separate from rootView itself.
   */
  @NonNull
  public final ConstraintLayout DASHBOARDLoadingWrapper;

  @NonNull
  public final SwipeRefreshLayout ptrLayout;

  private CommonContraintHeaderDashboardListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout COMMONADAPTERAppBar, @NonNull FrameLayout COMMONHEADERLISTHeader,
      @NonNull ConfigRecyclerView COMMONLISTFRAGMENTListView,
      @NonNull AutoHideProgressBarLoadingView COMMONLISTFRAGMENTLoadingView,
      @NonNull TextView DASHBOARDLoadingTextview,
      @NonNull ConstraintLayout DASHBOARDLoadingWrapper,
      @NonNull SwipeRefreshLayout ptrLayout) {
    this.rootView = rootView;
    this.COMMONADAPTERAppBar = COMMONADAPTERAppBar;
    this.COMMONHEADERLISTHeader = COMMONHEADERLISTHeader;
    this.COMMONLISTFRAGMENTListView = COMMONLISTFRAGMENTListView;
    this.COMMONLISTFRAGMENTLoadingView = COMMONLISTFRAGMENTLoadingView;
    this.DASHBOARDLoadingTextview = DASHBOARDLoadingTextview;
    this.DASHBOARDLoadingWrapper = DASHBOARDLoadingWrapper;
    this.ptrLayout = ptrLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false): with no parent, the root's layout params are not
   * generated and the caller must attach the root itself.
   */
  @NonNull
  public static CommonContraintHeaderDashboardListFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonContraintHeaderDashboardListFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below rather than by the inflater; with the one-argument overload parent
    // is null and this branch is skipped.
    View root = inflater.inflate(R.layout.common_contraint_header_dashboard_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonContraintHeaderDashboardListFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing only the first, the app bar,
      // is reported.
      id = R.id.COMMON_ADAPTER_app_bar;
      AppBarLayout COMMONADAPTERAppBar = ViewBindings.findChildViewById(rootView, id);
      if (COMMONADAPTERAppBar == null) {
        break missingId;
      }

      id = R.id.COMMON_HEADER_LIST_header;
      FrameLayout COMMONHEADERLISTHeader = ViewBindings.findChildViewById(rootView, id);
      if (COMMONHEADERLISTHeader == null) {
        break missingId;
      }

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

      // ptrLayout is checked last; a layout lacking only this view still fails, after the other
      // six lookups succeed.
      id = R.id.ptr_layout;
      SwipeRefreshLayout ptrLayout = ViewBindings.findChildViewById(rootView, id);
      if (ptrLayout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view of another type throws
      // ClassCastException even when every child was found.
      return new CommonContraintHeaderDashboardListFragmentBinding((ConstraintLayout) rootView,
          COMMONADAPTERAppBar, COMMONHEADERLISTHeader, COMMONLISTFRAGMENTListView,
          COMMONLISTFRAGMENTLoadingView, DASHBOARDLoadingTextview, DASHBOARDLoadingWrapper,
          ptrLayout);
    }
    // getResourceName turns the int id back into its package:type/entry name for the message; for
    // example, a missing loading wrapper is reported as DASHBOARD_loading_wrapper.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
