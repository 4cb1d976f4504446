/*
 * Binds the lore screen layout: a FrameLayout root holding a loading view, a tab strip and a
 * ViewPager. inflate creates the tree and delegates to bind, which requires all three children and
 * checks COMMON_ADAPTER_loading, LORE_tabs and LORE_view_pager in that order. The first child not
 * found ends the search, and its resource name goes into a NullPointerException. Otherwise the
 * private constructor stores the three views in public final fields.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.valdelor.app.rx.components.loadingview.AutoHideProgressBarLoadingView;
import com.valdelor.bungiemobile.R;
import com.google.android.material.tabs.TabLayout;

public final class LoreFragmentBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AutoHideProgressBarLoadingView COMMONADAPTERLoading;

  @NonNull
  public final TabLayout LORETabs;

  @NonNull
  public final ViewPager LOREViewPager;

  private LoreFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull AutoHideProgressBarLoadingView COMMONADAPTERLoading, @NonNull TabLayout LORETabs,
      @NonNull ViewPager LOREViewPager) {
    this.rootView = rootView;
    this.COMMONADAPTERLoading = COMMONADAPTERLoading;
    this.LORETabs = LORETabs;
    this.LOREViewPager = LOREViewPager;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passing parent with attachToRoot false only gives the root its layout parameters. The actual
   * attach is the addView below, which requires a non-null parent.
   */
  @NonNull
  public static LoreFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lore_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoreFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.COMMON_ADAPTER_loading;
      // The typed assignment casts the found view, so a child with this id but a different type
      // throws ClassCastException rather than yielding null.
      AutoHideProgressBarLoadingView COMMONADAPTERLoading = ViewBindings.findChildViewById(rootView, id);
      if (COMMONADAPTERLoading == null) {
        break missingId;
      }

      id = R.id.LORE_tabs;
      TabLayout LORETabs = ViewBindings.findChildViewById(rootView, id);
      if (LORETabs == null) {
        break missingId;
      }

      id = R.id.LORE_view_pager;
      ViewPager LOREViewPager = ViewBindings.findChildViewById(rootView, id);
      if (LOREViewPager == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all three lookups succeed; a root of another type
      // throws ClassCastException.
      return new LoreFragmentBinding((FrameLayout) rootView, COMMONADAPTERLoading, LORETabs,
          LOREViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
