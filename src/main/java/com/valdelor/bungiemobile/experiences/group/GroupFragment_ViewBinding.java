/*
 * Looks up the tabs, view pager and info banner by id in the source and assigns them to the
 * fragment's fields. unbind nulls the same fields again.
 */
package com.valdelor.bungiemobile.experiences.group;

import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.tabs.SlidingTabLayout;

public class GroupFragment_ViewBinding<T extends GroupFragment> implements Unbinder {
  protected T target;

  public GroupFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Butter Knife's required lookups throw IllegalStateException when the id is missing or the
    // view has the wrong type, naming the field in the message.
    target.m_tabs = finder.findRequiredViewAsType(source, R.id.GROUP_FRAGMENT_tabs, "field 'm_tabs'", SlidingTabLayout.class);
    target.m_viewPager = finder.findRequiredViewAsType(source, R.id.GROUP_FRAGMENT_view_pager, "field 'm_viewPager'", ViewPager.class);
    target.m_infoBanner = finder.findRequiredView(source, R.id.GROUP_FRAGMENT_include_group_home_info_banner, "field 'm_infoBanner'");
  }

  @Override public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_tabs = null;
    target.m_viewPager = null;
    target.m_infoBanner = null;

    this.target = null;
  }
}
