/*
 * Looks up the tab strip, view pager and loading view of a TriumphsFragment inside a source object
 * through a Finder and assigns them to the fragment's fields. Calling unbind clears those fields
 * again, and it can be called only once after construction.
 */
package com.valdelor.bungiemobile.experiences.profile.triumphs;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.disableable.DisableableSlidingTabLayout;
import com.valdelor.bungiemobile.experiences.common.views.disableable.DisableableViewPager;
import com.valdelor.bungiemobile.experiences.common.views.progress.AutoHideProgressBarLoadingView;

public class TriumphsFragment_ViewBinding<T extends TriumphsFragment> implements Unbinder {
  protected T target;

  public TriumphsFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is optional, so a layout without one of these ids leaves that field null instead
    // of failing; the quoted string only labels the field.
    target.m_slidingTabs = finder.findOptionalViewAsType(source, R.id.experience_profile_triumphs_sliding_tabs, "field 'm_slidingTabs'", DisableableSlidingTabLayout.class);
    target.m_viewPager = finder.findOptionalViewAsType(source, R.id.experience_profile_triumphs_view_pager, "field 'm_viewPager'", DisableableViewPager.class);
    target.m_loadingView = finder.findOptionalViewAsType(source, R.id.experience_profile_triumphs_loading_view, "field 'm_loadingView'", AutoHideProgressBarLoadingView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already cleared and throws, so each binding can be released
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_slidingTabs = null;
    target.m_viewPager = null;
    target.m_loadingView = null;

    this.target = null;
  }
}
