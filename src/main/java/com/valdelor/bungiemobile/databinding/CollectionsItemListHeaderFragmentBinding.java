/*
 * Wraps the collections item-list-with-header layout in one object with a typed field for each
 * child: a CoordinatorLayout root holding an app bar, a header frame, a list, a loading view and a
 * pull-to-refresh layout. inflate builds the views from the layout resource and passes them to
 * bind, and callers may also call bind directly on views already inflated. bind finds every child
 * by id before it calls the private constructor, so each instance holds all five children. A
 * layout missing any child makes bind throw rather than return a partial object.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.valdelor.app.rx.components.loadingview.AutoHideProgressBarLoadingView;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungieui.layouts.sectionedadapter.ConfigRecyclerView;
import com.google.android.material.appbar.AppBarLayout;

public final class CollectionsItemListHeaderFragmentBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout COMMONADAPTERAppBar;

  @NonNull
  public final FrameLayout COMMONHEADERLISTHeader;

  @NonNull
  public final ConfigRecyclerView COMMONLISTFRAGMENTListView;

  @NonNull
  public final AutoHideProgressBarLoadingView COMMONLISTFRAGMENTLoadingView;

  @NonNull
  public final SwipeRefreshLayout ptrLayout;

  private CollectionsItemListHeaderFragmentBinding(@NonNull CoordinatorLayout rootView,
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

  @NonNull
  public static CollectionsItemListHeaderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can still build layout params
    // for the root from it, and attaching is then done by hand. A true attachToParent needs a
    // non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.collections_item_list_header_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectionsItemListHeaderFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A failed check breaks out of this block, skips the return and reaches the throw with id
    // still set to the failed lookup. For example, a layout with an app bar but no header frame
    // stops at the second lookup and reports the header id.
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

      id = R.id.ptr_layout;
      SwipeRefreshLayout ptrLayout = ViewBindings.findChildViewById(rootView, id);
      if (ptrLayout == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a CoordinatorLayout. Any other root type throws
      // ClassCastException here, even after all five children were found.
      return new CollectionsItemListHeaderFragmentBinding((CoordinatorLayout) rootView,
          COMMONADAPTERAppBar, COMMONHEADERLISTHeader, COMMONLISTFRAGMENTListView,
          COMMONLISTFRAGMENTLoadingView, ptrLayout);
    }
    // getResourceName gives the id in package:type/entry form, so the message names the exact
    // missing entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
