/*
 * Binds the AWA history screen, a FrameLayout holding an account spinner, a pull-to-refresh
 * layout, a ConfigRecyclerView list and an auto-hiding loading view. inflate passes the inflated
 * root to bind, which finds the four children by id in declaration order. If any child is absent,
 * bind throws and names the first one missing.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.valdelor.app.rx.components.loadingview.AutoHideProgressBarLoadingView;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungieui.layouts.sectionedadapter.ConfigRecyclerView;

public final class AwaHistoryFragmentBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Spinner AWAHISTORYAccountSpinner;

  @NonNull
  public final ConfigRecyclerView COMMONLISTFRAGMENTListView;

  @NonNull
  public final AutoHideProgressBarLoadingView COMMONLISTFRAGMENTLoadingView;

  /**
   * Unlike in AvatarPickerFragmentBinding, this refresh layout is a descendant of the root, so it
   * is found by the ptr_layout id and can be missing.
   */
  @NonNull
  public final SwipeRefreshLayout ptrLayout;

  private AwaHistoryFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull Spinner AWAHISTORYAccountSpinner,
      @NonNull ConfigRecyclerView COMMONLISTFRAGMENTListView,
      @NonNull AutoHideProgressBarLoadingView COMMONLISTFRAGMENTLoadingView,
      @NonNull SwipeRefreshLayout ptrLayout) {
    this.rootView = rootView;
    this.AWAHISTORYAccountSpinner = AWAHISTORYAccountSpinner;
    this.COMMONLISTFRAGMENTListView = COMMONLISTFRAGMENTListView;
    this.COMMONLISTFRAGMENTLoadingView = COMMONLISTFRAGMENTLoadingView;
    this.ptrLayout = ptrLayout;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AwaHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the view is added to parent below, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.awa_history_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AwaHistoryFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.AWA_HISTORY_account_spinner;
      Spinner AWAHISTORYAccountSpinner = ViewBindings.findChildViewById(rootView, id);
      if (AWAHISTORYAccountSpinner == null) {
        break missingId;
      }

      // Lookups search all descendants of rootView, so the list is found whether it sits directly
      // in the FrameLayout or inside the refresh layout.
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

      // The root cast requires a FrameLayout; a different root type throws ClassCastException.
      return new AwaHistoryFragmentBinding((FrameLayout) rootView, AWAHISTORYAccountSpinner,
          COMMONLISTFRAGMENTListView, COMMONLISTFRAGMENTLoadingView, ptrLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
