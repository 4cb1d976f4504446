/*
 * View binding for the common_adapter_fragment layout: inflate creates the layout and hands it to
 * bind, which finds the loading view, tab layout and view pager among the root's children and
 * keeps them in final fields. bind does its lookups in a fixed order and throws a
 * NullPointerException naming the first one missing, so every field is set once an instance
 * exists.
 */
package com.valdelor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valdelor.app.R;
import com.valdelor.app.rx.components.loadingview.AutoHideProgressBarLoadingView;
import com.valdelor.bungieui.views.disableable.DisableableSlidingTabLayout;
import com.valdelor.bungieui.views.disableable.DisableableViewPager;

public final class CommonAdapterFragmentBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AutoHideProgressBarLoadingView COMMONADAPTERLoading;

  @NonNull
  public final DisableableSlidingTabLayout COMMONADAPTERTabs;

  @NonNull
  public final DisableableViewPager COMMONViewPager;

  private CommonAdapterFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull AutoHideProgressBarLoadingView COMMONADAPTERLoading,
      @NonNull DisableableSlidingTabLayout COMMONADAPTERTabs,
      @NonNull DisableableViewPager COMMONViewPager) {
    this.rootView = rootView;
    this.COMMONADAPTERLoading = COMMONADAPTERLoading;
    this.COMMONADAPTERTabs = COMMONADAPTERTabs;
    this.COMMONViewPager = COMMONViewPager;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The inflater never attaches, so parent only supplies layout params; when attachToParent is
   * true the root is added here, which needs a non-null parent.
   */
  @NonNull
  public static CommonAdapterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_adapter_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonAdapterFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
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

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new CommonAdapterFragmentBinding((FrameLayout) rootView, COMMONADAPTERLoading,
          COMMONADAPTERTabs, COMMONViewPager);
    }
    // id still holds the failed lookup, so if the tab layout is missing the message names
    // COMMON_ADAPTER_tabs in its package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
