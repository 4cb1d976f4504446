/*
 * View binding for common_header_adapter_fragment, with a CoordinatorLayout root holding an app
 * bar, header frame, loading view, tab layout and view pager. inflate builds the layout and passes
 * it to bind, which finds the five views by id one after another. It stops at the first missing
 * one and throws a NullPointerException carrying that view's resource name. Unlike
 * CommonAdapterFragmentBinding, this binding also requires COMMON_ADAPTER_header and
 * COMMON_ADAPTER_app_bar.
 */
package com.valdelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.valdelor.app.R;
import com.valdelor.app.rx.components.loadingview.AutoHideProgressBarLoadingView;
import com.valdelor.bungieui.views.disableable.DisableableSlidingTabLayout;
import com.valdelor.bungieui.views.disableable.DisableableViewPager;
import com.google.android.material.appbar.AppBarLayout;

public final class CommonHeaderAdapterFragmentBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout COMMONADAPTERAppBar;

  /**
   * Header container found by COMMON_ADAPTER_header, not the COMMON_HEADER_LIST_header id the list
   * bindings use.
   */
  @NonNull
  public final FrameLayout COMMONADAPTERHeader;

  @NonNull
  public final AutoHideProgressBarLoadingView COMMONADAPTERLoading;

  @NonNull
  public final DisableableSlidingTabLayout COMMONADAPTERTabs;

  @NonNull
  public final DisableableViewPager COMMONViewPager;

  private CommonHeaderAdapterFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout COMMONADAPTERAppBar, @NonNull FrameLayout COMMONADAPTERHeader,
      @NonNull AutoHideProgressBarLoadingView COMMONADAPTERLoading,
      @NonNull DisableableSlidingTabLayout COMMONADAPTERTabs,
      @NonNull DisableableViewPager COMMONViewPager) {
    this.rootView = rootView;
    this.COMMONADAPTERAppBar = COMMONADAPTERAppBar;
    this.COMMONADAPTERHeader = COMMONADAPTERHeader;
    this.COMMONADAPTERLoading = COMMONADAPTERLoading;
    this.COMMONADAPTERTabs = COMMONADAPTERTabs;
    this.COMMONViewPager = COMMONViewPager;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * There is no one-argument overload here: callers pass parent and attachToParent, and parent may
   * be null only when attachToParent is false, since addView is called on it.
   */
  @NonNull
  public static CommonHeaderAdapterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_header_adapter_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonHeaderAdapterFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // The app bar is checked first, so it is the one named when it and later views are all
      // absent.
      id = R.id.COMMON_ADAPTER_app_bar;
      AppBarLayout COMMONADAPTERAppBar = ViewBindings.findChildViewById(rootView, id);
      if (COMMONADAPTERAppBar == null) {
        break missingId;
      }

      id = R.id.COMMON_ADAPTER_header;
      FrameLayout COMMONADAPTERHeader = ViewBindings.findChildViewById(rootView, id);
      if (COMMONADAPTERHeader == null) {
        break missingId;
      }

      id = R.id.COMMON_ADAPTER_loading;
      AutoHideProgressBarLoadingView COMMONADAPTERLoading = ViewBindings.findChildViewById(rootView, id);
      if (COMMONADAPTERLoading == null) {
        break missingId;
      }

      id = R.id.COMMON_ADAPTER_tabs;
      DisableableSlidingTabLayout COMMONADAPTERTabs = ViewBindings.findChildViewById(rootView, id);
      if (COMMONADAPTERTabs == null) {
        break missingId;
      }

      id = R.id.COMMON_view_pager;
      DisableableViewPager COMMONViewPager = ViewBindings.findChildViewById(rootView, id);
      if (COMMONViewPager == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null; the cast needs the root to be a
      // CoordinatorLayout.
      return new CommonHeaderAdapterFragmentBinding((CoordinatorLayout) rootView,
          COMMONADAPTERAppBar, COMMONADAPTERHeader, COMMONADAPTERLoading, COMMONADAPTERTabs,
          COMMONViewPager);
    }
    // id holds the last lookup assigned, which is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
