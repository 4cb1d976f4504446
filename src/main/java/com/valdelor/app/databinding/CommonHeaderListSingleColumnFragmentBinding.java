/*
 * View binding for common_header_list_single_column_fragment. It has the same five children and
 * lookup order as CommonHeaderListFragmentBinding, but inflate reads a different layout resource,
 * and that is the only difference between the two. bind checks the app bar, header frame, list,
 * loading view and swipe-refresh layout in turn and throws a NullPointerException naming the first
 * that is absent. The root must be a CoordinatorLayout.
 */
package com.valdelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.valdelor.app.R;
import com.valdelor.app.rx.components.loadingview.AutoHideProgressBarLoadingView;
import com.valdelor.bungieui.layouts.sectionedadapter.ConfigRecyclerView;
import com.google.android.material.appbar.AppBarLayout;

public final class CommonHeaderListSingleColumnFragmentBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout COMMONADAPTERAppBar;

  @NonNull
  public final FrameLayout COMMONHEADERLISTHeader;

  /**
   * List view under COMMON_LIST_FRAGMENT_list_view; this class sets no column count and only holds
   * the reference.
   */
  @NonNull
  public final ConfigRecyclerView COMMONLISTFRAGMENTListView;

  @NonNull
  public final AutoHideProgressBarLoadingView COMMONLISTFRAGMENTLoadingView;

  @NonNull
  public final SwipeRefreshLayout ptrLayout;

  private CommonHeaderListSingleColumnFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout COMMONADAPTERAppBar, @NonNull FrameLayout COMMONHEADERLISTHeader,
      @NonNull ConfigRecyclerView COMMONLISTFRAGMENTListView,
      @NonNull AutoHideProgressBarLoadingView COMMONLISTFRAGMENTLoadingView,
      @NonNull SwipeRefreshLayout ptrLayout) {
    this.rootView = rootView;
    this.COMMONADAPTERAppBar = COMMONADAPTERAppBar;
    this.COMMONHEADERLISTHeader = COMMONHEADERLISTHeader;
    this.COMMONLISTFRAGMENTListView = COMMONLISTFRAGMENTListView;
    this.COMMONLISTFRAGMENTLoadingView = COMMONLISTFRAGMENTLoadingView;
    this.ptrLayout = ptrLayout;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true the parent must be non-null, because the root is added to it
   * directly; the returned binding's root is always the inflated layout, never the parent.
   */
  @NonNull
  public static CommonHeaderListSingleColumnFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the parent's layout params apply to the
    // root.
    View root = inflater.inflate(R.layout.common_header_list_single_column_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonHeaderListSingleColumnFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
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

      // ptr_layout is looked up last, so a missing app bar is reported before it.
      id = R.id.ptr_layout;
      SwipeRefreshLayout ptrLayout = ViewBindings.findChildViewById(rootView, id);
      if (ptrLayout == null) {
        break missingId;
      }

      // Built only after all five lookups succeed.
      return new CommonHeaderListSingleColumnFragmentBinding((CoordinatorLayout) rootView,
          COMMONADAPTERAppBar, COMMONHEADERLISTHeader, COMMONLISTFRAGMENTListView,
          COMMONLISTFRAGMENTLoadingView, ptrLayout);
    }
    // getResourceName maps the failing id back to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
