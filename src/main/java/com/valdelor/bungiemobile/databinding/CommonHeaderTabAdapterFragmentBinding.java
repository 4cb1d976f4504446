/*
 * Wraps the common header-with-tabs layout as typed fields: a CoordinatorLayout root holding an
 * app bar, a header frame, a loading view, a tab strip and a ViewPager. inflate creates the views
 * from the layout resource and passes them to bind. bind resolves all five children before calling
 * the private constructor, so a returned object never lacks a child. Ids are checked in a fixed
 * order, and the first one absent is named in a NullPointerException.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.valdelor.app.rx.components.loadingview.AutoHideProgressBarLoadingView;
import com.valdelor.bungiemobile.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class CommonHeaderTabAdapterFragmentBinding {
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
   * Private, so bind is the only way to get an instance; each final field is set once here.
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
    // Attach is passed as false, so the root joins parent only through addView below and only when
    // asked. attachToParent set to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.common_header_tab_adapter_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonHeaderTabAdapterFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A break from any check jumps past the return to the throw. For example, with the tabs
    // present but no ViewPager, id is R.id.COMMON_view_pager when the throw runs.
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

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException after all
      // lookups have passed.
      return new CommonHeaderTabAdapterFragmentBinding((CoordinatorLayout) rootView,
          COMMONADAPTERAppBar, COMMONADAPTERHeader, COMMONADAPTERLoading, COMMONADAPTERTabs,
          COMMONViewPager);
    }
    // The resource name, not the raw int, goes into the message so the missing view can be
    // identified in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
