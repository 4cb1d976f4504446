/*
 * Ties a list screen's layout over a FrameLayout root to eleven public final fields: a list view
 * and loading view, a swipe-refresh container, header and selector layouts, category and filter
 * texts, and two image buttons. inflate builds the view tree from
 * R.layout.fireteam_browse_list_fragment, optionally adds it to a parent, then hands the new root
 * to bind. bind finds each id in a fixed order and builds the binding only when all are present,
 * otherwise it throws a NullPointerException naming the first missing id. getRoot returns the root
 * so callers can place or return it.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.valdelor.app.rx.components.loadingview.AutoHideProgressBarLoadingView;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungieui.layouts.sectionedadapter.ConfigRecyclerView;

/**
 * Instances come only from inflate or bind. The fields refer to views inside the root's tree, so
 * the binding is valid only as long as that tree is in use.
 */
public final class FireteamBrowseListFragmentBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The lookup must find a ConfigRecyclerView at R.id.COMMON_LIST_FRAGMENT_list_view. Any other
   * view type at that id makes bind throw ClassCastException.
   */
  @NonNull
  public final ConfigRecyclerView COMMONLISTFRAGMENTListView;

  @NonNull
  public final AutoHideProgressBarLoadingView COMMONLISTFRAGMENTLoadingView;

  @NonNull
  public final ConstraintLayout fireteamActivitySelector;

  @NonNull
  public final TextView fireteamCategory;

  @NonNull
  public final ImageButton fireteamFilterButton;

  @NonNull
  public final TextView fireteamFilterCount;

  @NonNull
  public final TextView fireteamSubCategory;

  @NonNull
  public final ConstraintLayout fireteamsFilterButtons;

  @NonNull
  public final ConstraintLayout listHeader;

  /**
   * Looked up after the list view and the header controls, so a layout missing both the list view
   * and this container reports only the list view.
   */
  @NonNull
  public final SwipeRefreshLayout ptrLayout;

  @NonNull
  public final ImageButton refresh;

  private FireteamBrowseListFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ConfigRecyclerView COMMONLISTFRAGMENTListView,
      @NonNull AutoHideProgressBarLoadingView COMMONLISTFRAGMENTLoadingView,
      @NonNull ConstraintLayout fireteamActivitySelector, @NonNull TextView fireteamCategory,
      @NonNull ImageButton fireteamFilterButton, @NonNull TextView fireteamFilterCount,
      @NonNull TextView fireteamSubCategory, @NonNull ConstraintLayout fireteamsFilterButtons,
      @NonNull ConstraintLayout listHeader, @NonNull SwipeRefreshLayout ptrLayout,
      @NonNull ImageButton refresh) {
    this.rootView = rootView;
    this.COMMONLISTFRAGMENTListView = COMMONLISTFRAGMENTListView;
    this.COMMONLISTFRAGMENTLoadingView = COMMONLISTFRAGMENTLoadingView;
    this.fireteamActivitySelector = fireteamActivitySelector;
    this.fireteamCategory = fireteamCategory;
    this.fireteamFilterButton = fireteamFilterButton;
    this.fireteamFilterCount = fireteamFilterCount;
    this.fireteamSubCategory = fireteamSubCategory;
    this.fireteamsFilterButtons = fireteamsFilterButtons;
    this.listHeader = listHeader;
    this.ptrLayout = ptrLayout;
    this.refresh = refresh;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FireteamBrowseListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters suited to it, while false keeps it
    // from attaching the view. Attaching is left to the step below, so the addView happens in one
    // place.
    View root = inflater.inflate(R.layout.fireteam_browse_list_fragment, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws NullPointerException. The
      // view has already been inflated, but bind has not run.
      parent.addView(root);
    }
    // Binding runs after the optional addView, so the root is already in the parent when lookups
    // start. A missing id then throws with the view still attached.
    return bind(root);
  }

  @NonNull
  public static FireteamBrowseListFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // The labeled block's only normal exit is the return. Leaving it by break means id holds the
    // lookup that came back null.
    missingId: {
      id = R.id.COMMON_LIST_FRAGMENT_list_view;
      ConfigRecyclerView COMMONLISTFRAGMENTListView = ViewBindings.findChildViewById(rootView, id);
      if (COMMONLISTFRAGMENTListView == null) {
        break missingId;
      }

      id = R.id.COMMON_LIST_FRAGMENT_loading_view;
      // The view at R.id.COMMON_LIST_FRAGMENT_loading_view must be an
      // AutoHideProgressBarLoadingView. If another type holds that id, the assignment throws
      // ClassCastException before the null check.
      AutoHideProgressBarLoadingView COMMONLISTFRAGMENTLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (COMMONLISTFRAGMENTLoadingView == null) {
        break missingId;
      }

      id = R.id.fireteam_activity_selector;
      ConstraintLayout fireteamActivitySelector = ViewBindings.findChildViewById(rootView, id);
      if (fireteamActivitySelector == null) {
        break missingId;
      }

      id = R.id.fireteam_category;
      TextView fireteamCategory = ViewBindings.findChildViewById(rootView, id);
      if (fireteamCategory == null) {
        break missingId;
      }

      id = R.id.fireteam_filter_button;
      ImageButton fireteamFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (fireteamFilterButton == null) {
        break missingId;
      }

      id = R.id.fireteam_filter_count;
      TextView fireteamFilterCount = ViewBindings.findChildViewById(rootView, id);
      if (fireteamFilterCount == null) {
        break missingId;
      }

      id = R.id.fireteam_sub_category;
      TextView fireteamSubCategory = ViewBindings.findChildViewById(rootView, id);
      if (fireteamSubCategory == null) {
        break missingId;
      }

      id = R.id.fireteams_filter_buttons;
      ConstraintLayout fireteamsFilterButtons = ViewBindings.findChildViewById(rootView, id);
      if (fireteamsFilterButtons == null) {
        break missingId;
      }

      id = R.id.list_header;
      ConstraintLayout listHeader = ViewBindings.findChildViewById(rootView, id);
      if (listHeader == null) {
        break missingId;
      }

      id = R.id.ptr_layout;
      SwipeRefreshLayout ptrLayout = ViewBindings.findChildViewById(rootView, id);
      if (ptrLayout == null) {
        break missingId;
      }

      id = R.id.refresh;
      ImageButton refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      // The FrameLayout cast runs after all eleven lookups succeed. Any other root type throws
      // ClassCastException here, not the missing-view exception.
      return new FireteamBrowseListFragmentBinding((FrameLayout) rootView,
          COMMONLISTFRAGMENTListView, COMMONLISTFRAGMENTLoadingView, fireteamActivitySelector,
          fireteamCategory, fireteamFilterButton, fireteamFilterCount, fireteamSubCategory,
          fireteamsFilterButtons, listHeader, ptrLayout, refresh);
    }
    // For example, if every view but R.id.refresh is found, id still holds that constant, and the
    // message ends in id/refresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
