/*
 * Finds the sliding tabs and view pager in the source by id, casts each to its Disableable type
 * and stores it in the target fragment's fields; findRequiredViewAsType throws if either view is
 * missing. unbind nulls both fields and the target reference, so a second unbind throws
 * IllegalStateException.
 */
package com.valdelor.bungiemobile.experiences.common.base.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.disableable.DisableableSlidingTabLayout;
import com.valdelor.bungiemobile.experiences.common.views.disableable.DisableableViewPager;

public class AdapterViewFragment_ViewBinding<T extends AdapterViewFragment> implements Unbinder {
  protected T target;

  public AdapterViewFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.m_slidingTabs = finder.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'm_slidingTabs'", DisableableSlidingTabLayout.class);
    target.m_viewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'm_viewPager'", DisableableViewPager.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_slidingTabs = null;
    target.m_viewPager = null;

    this.target = null;
  }
}
