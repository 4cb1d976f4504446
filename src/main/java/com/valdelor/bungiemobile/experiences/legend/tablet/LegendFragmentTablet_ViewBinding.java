/*
 * Binds the sliding tab layout and the view pager of LegendFragmentTablet by view id after the
 * base class binds its own views. unbind clears them again.
 */
package com.valdelor.bungiemobile.experiences.legend.tablet;

import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.base.fragments.AdapterViewFragment_ViewBinding;
import com.valdelor.bungiemobile.experiences.common.views.disableable.DisableableSlidingTabLayout;
import com.valdelor.bungiemobile.experiences.common.views.disableable.DisableableViewPager;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("ALL")
public class LegendFragmentTablet_ViewBinding<T extends LegendFragmentTablet> extends AdapterViewFragment_ViewBinding<T> {
  public LegendFragmentTablet_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // Each lookup is required and typed, so a missing view or one of another class fails at bind
    // time.
    target.m_slidingTabs = finder.findRequiredViewAsType(source, R.id.LEGEND_FRAGMENT_TABS, "field 'm_slidingTabs'", DisableableSlidingTabLayout.class);
    target.m_viewPager = finder.findRequiredViewAsType(source, R.id.LEGEND_FRAGMENT_VIEW_PAGER, "field 'm_viewPager'", DisableableViewPager.class);
  }

  @Override public void unbind() {
    T target = this.target;

    // The base class unbinds first, then this class's two fields are nulled.
    super.unbind();

    target.m_slidingTabs = null;
    target.m_viewPager = null;
  }
}
