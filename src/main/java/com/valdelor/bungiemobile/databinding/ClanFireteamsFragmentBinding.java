/*
 * Gives typed access to the views of the clan_fireteams_fragment layout, which pairs an
 * activity-type spinner with a list, a loading view and a SwipeRefreshLayout under a
 * CoordinatorLayout root. inflate builds the tree without attaching it, adds it to parent only on
 * request, then hands it to bind. bind checks four IDs in a fixed order and stops at the first
 * absent one, throwing with that ID's resource name; only when all four are found does the
 * constructor store them.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.valdelor.app.rx.components.loadingview.AutoHideProgressBarLoadingView;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungieui.layouts.sectionedadapter.ConfigRecyclerView;

public final class ClanFireteamsFragmentBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Spinner CLANFIRETEAMSActivityTypeSpinner;

  @NonNull
  public final ConfigRecyclerView COMMONLISTFRAGMENTListView;

  @NonNull
  public final AutoHideProgressBarLoadingView COMMONLISTFRAGMENTLoadingView;

  @NonNull
  public final SwipeRefreshLayout ptrLayout;

  private ClanFireteamsFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Spinner CLANFIRETEAMSActivityTypeSpinner,
      @NonNull ConfigRecyclerView COMMONLISTFRAGMENTListView,
      @NonNull AutoHideProgressBarLoadingView COMMONLISTFRAGMENTLoadingView,
      @NonNull SwipeRefreshLayout ptrLayout) {
    this.rootView = rootView;
    this.CLANFIRETEAMSActivityTypeSpinner = CLANFIRETEAMSActivityTypeSpinner;
    this.COMMONLISTFRAGMENTListView = COMMONLISTFRAGMENTListView;
    this.COMMONLISTFRAGMENTLoadingView = COMMONLISTFRAGMENTLoadingView;
    this.ptrLayout = ptrLayout;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClanFireteamsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the code below decide attachment, so the root is never
    // added twice.
    View root = inflater.inflate(R.layout.clan_fireteams_fragment, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClanFireteamsFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.CLAN_FIRETEAMS_activity_type_spinner;
      Spinner CLANFIRETEAMSActivityTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (CLANFIRETEAMSActivityTypeSpinner == null) {
        break missingId;
      }

      id = R.id.COMMON_LIST_FRAGMENT_list_view;
      ConfigRecyclerView COMMONLISTFRAGMENTListView = ViewBindings.findChildViewById(rootView, id);
      if (COMMONLISTFRAGMENTListView == null) {
        break missingId;
      }

      // For example, if the spinner and list exist but this loading view does not, id holds
      // COMMON_LIST_FRAGMENT_loading_view when the block is left.
      id = R.id.COMMON_LIST_FRAGMENT_loading_view;
      AutoHideProgressBarLoadingView COMMONLISTFRAGMENTLoadingView =
          ViewBindings.findChildViewById(rootView, id);
      if (COMMONLISTFRAGMENTLoadingView == null) {
        break missingId;
      }

      // ptr_layout is searched among the root's descendants, so for this lookup to succeed it must
      // sit below the CoordinatorLayout rather than be the root.
      id = R.id.ptr_layout;
      SwipeRefreshLayout ptrLayout = ViewBindings.findChildViewById(rootView, id);
      if (ptrLayout == null) {
        break missingId;
      }

      return new ClanFireteamsFragmentBinding((CoordinatorLayout) rootView,
          CLANFIRETEAMSActivityTypeSpinner, COMMONLISTFRAGMENTListView,
          COMMONLISTFRAGMENTLoadingView, ptrLayout);
    }
    // Reached only through a break; getResourceName converts the numeric ID into its resource name
    // for the message.
    String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
