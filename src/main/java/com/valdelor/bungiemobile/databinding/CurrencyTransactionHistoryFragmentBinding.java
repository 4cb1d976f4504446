/*
 * Binds the currency transaction history screen: a CoordinatorLayout root holding a
 * SwipeRefreshLayout, a ConfigRecyclerView list and a header. The header's views are bound through
 * CurrencyTransactionHistoryHeaderViewBinding. inflate creates the tree and passes it to bind,
 * which resolves the list, the header and the refresh layout in that order and fails on the first
 * one missing.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungieui.layouts.sectionedadapter.ConfigRecyclerView;

public final class CurrencyTransactionHistoryFragmentBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConfigRecyclerView CURRENCYTRANSACTIONHISTORYFRAGMENTListView;

  /**
   * Holds the header's own binding, so the player identity inside it is reached through two levels
   * of bindings.
   */
  @NonNull
  public final CurrencyTransactionHistoryHeaderViewBinding CURRENCYTRANSACTIONHISTORYHeaderView;

  /**
   * Unlike in CreationsFragmentBinding, the refresh layout here is a descendant of the root, so
   * bind finds it by ID instead of casting the root.
   */
  @NonNull
  public final SwipeRefreshLayout ptrLayout;

  private CurrencyTransactionHistoryFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConfigRecyclerView CURRENCYTRANSACTIONHISTORYFRAGMENTListView,
      @NonNull CurrencyTransactionHistoryHeaderViewBinding CURRENCYTRANSACTIONHISTORYHeaderView,
      @NonNull SwipeRefreshLayout ptrLayout) {
    this.rootView = rootView;
    this.CURRENCYTRANSACTIONHISTORYFRAGMENTListView = CURRENCYTRANSACTIONHISTORYFRAGMENTListView;
    this.CURRENCYTRANSACTIONHISTORYHeaderView = CURRENCYTRANSACTIONHISTORYHeaderView;
    this.ptrLayout = ptrLayout;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CurrencyTransactionHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.currency_transaction_history_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CurrencyTransactionHistoryFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.CURRENCY_TRANSACTION_HISTORY_FRAGMENT_list_view;
      ConfigRecyclerView CURRENCYTRANSACTIONHISTORYFRAGMENTListView = ViewBindings.findChildViewById(rootView, id);
      if (CURRENCYTRANSACTIONHISTORYFRAGMENTListView == null) {
        break missingId;
      }

      id = R.id.CURRENCY_TRANSACTION_HISTORY_header_view;
      // Looked up as a plain View and handed to the header binding, which casts it to LinearLayout
      // and looks up the player identity inside it.
      View CURRENCYTRANSACTIONHISTORYHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (CURRENCYTRANSACTIONHISTORYHeaderView == null) {
        break missingId;
      }
      CurrencyTransactionHistoryHeaderViewBinding binding_CURRENCYTRANSACTIONHISTORYHeaderView = CurrencyTransactionHistoryHeaderViewBinding.bind(CURRENCYTRANSACTIONHISTORYHeaderView);

      // The refresh layout is checked last. A layout missing both the header and the refresh
      // layout therefore reports the header.
      id = R.id.ptr_layout;
      SwipeRefreshLayout ptrLayout = ViewBindings.findChildViewById(rootView, id);
      if (ptrLayout == null) {
        break missingId;
      }

      // The root cast needs the layout's top view to be a CoordinatorLayout. Otherwise
      // ClassCastException is thrown after the lookups have succeeded.
      return new CurrencyTransactionHistoryFragmentBinding((CoordinatorLayout) rootView,
          CURRENCYTRANSACTIONHISTORYFRAGMENTListView,
          binding_CURRENCYTRANSACTIONHISTORYHeaderView, ptrLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
