/*
 * Holds typed references to the views of the common_header_tab_adapter_fragment layout: an app
 * bar, a header frame, a loading view, tabs and a view pager, all under a CoordinatorLayout root.
 * inflate builds the view tree and passes its root to bind. bind looks up each child by id and
 * throws as soon as one is missing. A finished instance never changes and holds only views that
 * were actually found.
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
import androidx.viewpager.widget.ViewPager;

import com.valdelor.app.R;
import com.valdelor.app.rx.components.loadingview.AutoHideProgressBarLoadingView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class CommonHeaderTabAdapterFragmentBinding {
  /**
   * The root of the inflated layout is kept private and is reached only through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout COMMONADAPTERAppBar;

  @NonNull
  public final FrameLayout COMMONADAPTERHeader;

  @NonNull
  public final AutoHideProgressBarLoadingView COMMONADAPTERLoading;

  @NonNull
  public final TabLayout COMMONADAPTERTabs;

  @NonNull
  public final ViewPager COMMONViewPager;

  /**
   * The constructor is private, so instances come only from bind, which passes it only non-null
   * views.
   */
  private CommonHeaderTabAdapterFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout COMMONADAPTERAppBar, @NonNull FrameLayout COMMONADAPTERHeader,
      @NonNull AutoHideProgressBarLoadingView COMMONADAPTERLoading,
      @NonNull TabLayout COMMONADAPTERTabs, @NonNull ViewPager COMMONViewPager) {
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

  @NonNull
  public static CommonHeaderTabAdapterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while never attaching lets the parent supply layout parameters for the root.
    // Attaching by hand below means bind gets the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.common_header_tab_adapter_fragment, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonHeaderTabAdapterFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first view not
    // found. Lookups run in a fixed order and stop at the first miss.
    missingId: {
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
      TabLayout COMMONADAPTERTabs = ViewBindings.findChildViewById(rootView, id);
      if (COMMONADAPTERTabs == null) {
        break missingId;
      }

      id = R.id.COMMON_view_pager;
      ViewPager COMMONViewPager = ViewBindings.findChildViewById(rootView, id);
      if (COMMONViewPager == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a CoordinatorLayout. Any other root type throws
      // ClassCastException here.
      return new CommonHeaderTabAdapterFragmentBinding((CoordinatorLayout) rootView,
          COMMONADAPTERAppBar, COMMONADAPTERHeader, COMMONADAPTERLoading, COMMONADAPTERTabs,
          COMMONViewPager);
    }
    // This is reached only through a break. getResourceName returns the package:type/entry form,
    // so a missing tabs view, with the first three found, gives a message ending in
    // id/COMMON_ADAPTER_tabs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
