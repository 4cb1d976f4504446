/*
 * Binds the clan search screen, a CoordinatorLayout root holding a FrameLayout content container,
 * an appcompat SearchView, a ConfigRecyclerView and a SwipeRefreshLayout. inflate builds
 * R.layout.clan_search_fragment and hands its root to bind. bind resolves the four children by id
 * in order and returns them together or throws naming the first absent one.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungieui.layouts.sectionedadapter.ConfigRecyclerView;

public final class ClanSearchFragmentBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout CLANSEARCHContentContainer;

  @NonNull
  public final SearchView CLANSEARCHSearchView;

  /**
   * Found by R.id.COMMON_LIST_FRAGMENT_list_view, the same id the clan member option binding uses
   * for its list.
   */
  @NonNull
  public final ConfigRecyclerView COMMONLISTFRAGMENTListView;

  @NonNull
  public final SwipeRefreshLayout ptrLayout;

  private ClanSearchFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout CLANSEARCHContentContainer, @NonNull SearchView CLANSEARCHSearchView,
      @NonNull ConfigRecyclerView COMMONLISTFRAGMENTListView,
      @NonNull SwipeRefreshLayout ptrLayout) {
    this.rootView = rootView;
    this.CLANSEARCHContentContainer = CLANSEARCHContentContainer;
    this.CLANSEARCHSearchView = CLANSEARCHSearchView;
    this.COMMONLISTFRAGMENTListView = COMMONLISTFRAGMENTListView;
    this.ptrLayout = ptrLayout;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClanSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root for bind; parent only informs
    // layout params here.
    View root = inflater.inflate(R.layout.clan_search_fragment, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClanSearchFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If the search view and ptr_layout are both absent, id stops at R.id.CLAN_SEARCH_search_view
    // since the block exits at the first failed lookup.
    missingId: {
      id = R.id.CLAN_SEARCH_content_container;
      FrameLayout CLANSEARCHContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (CLANSEARCHContentContainer == null) {
        break missingId;
      }

      id = R.id.CLAN_SEARCH_search_view;
      SearchView CLANSEARCHSearchView = ViewBindings.findChildViewById(rootView, id);
      if (CLANSEARCHSearchView == null) {
        break missingId;
      }

      id = R.id.COMMON_LIST_FRAGMENT_list_view;
      ConfigRecyclerView COMMONLISTFRAGMENTListView = ViewBindings.findChildViewById(rootView, id);
      if (COMMONLISTFRAGMENTListView == null) {
        break missingId;
      }

      // ptr_layout is an id the clan search home binding also requires.
      id = R.id.ptr_layout;
      SwipeRefreshLayout ptrLayout = ViewBindings.findChildViewById(rootView, id);
      if (ptrLayout == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout or the cast throws.
      return new ClanSearchFragmentBinding((CoordinatorLayout) rootView,
          CLANSEARCHContentContainer, CLANSEARCHSearchView, COMMONLISTFRAGMENTListView, ptrLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
