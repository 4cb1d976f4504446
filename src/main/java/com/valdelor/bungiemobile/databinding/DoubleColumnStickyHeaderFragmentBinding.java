/*
 * Binds the double_column_sticky_header_fragment layout. Its ConstraintLayout root holds a list
 * view, a loading view, a header, a header divider and a swipe-refresh layout. The three-argument
 * inflate creates the tree and passes it to bind, and bind can also take an existing root. The
 * five children are checked in a fixed order, and the holder is built only if none of them is
 * absent.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.valdelor.app.rx.components.loadingview.AutoHideProgressBarLoadingView;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungieui.layouts.sectionedadapter.ConfigRecyclerView;

public final class DoubleColumnStickyHeaderFragmentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConfigRecyclerView COMMONLISTFRAGMENTListView;

  @NonNull
  public final AutoHideProgressBarLoadingView COMMONLISTFRAGMENTLoadingView;

  @NonNull
  public final RelativeLayout fragmentHeader;

  /**
   * Typed as plain View, so a view of any class with this id passes the lookup.
   */
  @NonNull
  public final View fragmentHeaderDivider;

  @NonNull
  public final SwipeRefreshLayout ptrLayout;

  private DoubleColumnStickyHeaderFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConfigRecyclerView COMMONLISTFRAGMENTListView,
      @NonNull AutoHideProgressBarLoadingView COMMONLISTFRAGMENTLoadingView,
      @NonNull RelativeLayout fragmentHeader, @NonNull View fragmentHeaderDivider,
      @NonNull SwipeRefreshLayout ptrLayout) {
    this.rootView = rootView;
    this.COMMONLISTFRAGMENTListView = COMMONLISTFRAGMENTListView;
    this.COMMONLISTFRAGMENTLoadingView = COMMONLISTFRAGMENTLoadingView;
    this.fragmentHeader = fragmentHeader;
    this.fragmentHeaderDivider = fragmentHeaderDivider;
    this.ptrLayout = ptrLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The only inflate overload here. Pass null and false when there is no container, because true
   * with a null parent fails at addView.
   */
  @NonNull
  public static DoubleColumnStickyHeaderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so bind sees the inflated root and not the parent that an
    // attaching inflate would return.
    View root = inflater.inflate(R.layout.double_column_sticky_header_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DoubleColumnStickyHeaderFragmentBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // These two COMMON_LIST_FRAGMENT ids are also looked up in DashboardListFragmentBinding.
      // They yield the same field names and the same ConfigRecyclerView and
      // AutoHideProgressBarLoadingView types in both holders.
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

      id = R.id.fragment_header;
      RelativeLayout fragmentHeader = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHeader == null) {
        break missingId;
      }

      id = R.id.fragment_header_divider;
      View fragmentHeaderDivider = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHeaderDivider == null) {
        break missingId;
      }

      id = R.id.ptr_layout;
      SwipeRefreshLayout ptrLayout = ViewBindings.findChildViewById(rootView, id);
      if (ptrLayout == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout for this cast to succeed.
      return new DoubleColumnStickyHeaderFragmentBinding((ConstraintLayout) rootView,
          COMMONLISTFRAGMENTListView, COMMONLISTFRAGMENTLoadingView, fragmentHeader,
          fragmentHeaderDivider, ptrLayout);
    }
    // For example, if the header is present but its divider is absent, id holds
    // R.id.fragment_header_divider here and ptr_layout is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
