/*
 * View binding for common_header_list_fragment: a CoordinatorLayout root with an app bar, header
 * frame, ConfigRecyclerView list, loading view and swipe-refresh layout. inflate creates the view
 * tree without attaching it, adds it to the parent only when asked, and hands it to bind. bind
 * resolves the five children by id in declaration order; the first absent one ends the block and
 * is reported by resource name in a NullPointerException.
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

public final class CommonHeaderListFragmentBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout COMMONADAPTERAppBar;

  @NonNull
  public final FrameLayout COMMONHEADERLISTHeader;

  /**
   * The list is typed as ConfigRecyclerView, so a view of another class under this id raises
   * ClassCastException inside bind.
   */
  @NonNull
  public final ConfigRecyclerView COMMONLISTFRAGMENTListView;

  @NonNull
  public final AutoHideProgressBarLoadingView COMMONLISTFRAGMENTLoadingView;

  @NonNull
  public final SwipeRefreshLayout ptrLayout;

  private CommonHeaderListFragmentBinding(@NonNull CoordinatorLayout rootView,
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
   * The inflater gets false and addView is called here, which builds the same tree as inflating
   * attached while bind always receives the layout's own root rather than the parent.
   */
  @NonNull
  public static CommonHeaderListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_header_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonHeaderListFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups follow the field order: app bar, header, list, loading view, then ptr_layout.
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

      id = R.id.ptr_layout;
      SwipeRefreshLayout ptrLayout = ViewBindings.findChildViewById(rootView, id);
      if (ptrLayout == null) {
        break missingId;
      }

      // The cast requires the root to be a CoordinatorLayout; every child reference is non-null by
      // this point.
      return new CommonHeaderListFragmentBinding((CoordinatorLayout) rootView, COMMONADAPTERAppBar,
          COMMONHEADERLISTHeader, COMMONLISTFRAGMENTListView, COMMONLISTFRAGMENTLoadingView,
          ptrLayout);
    }
    // For example, if only ptr_layout is absent, the first four lookups succeed and the message
    // ends with ptr_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
