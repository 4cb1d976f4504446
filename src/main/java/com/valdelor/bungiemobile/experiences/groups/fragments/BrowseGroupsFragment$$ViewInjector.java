/*
 * Puts the group_pager view found in the given source into the fragment's pager field, cast to
 * ViewPager. reset clears that field so the fragment no longer refers to the view. inject needs
 * the layout to exist already, since the lookup searches inside it.
 */
package com.valdelor.bungiemobile.experiences.groups.fragments;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

public class BrowseGroupsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.valdelor.bungiemobile.experiences.groups.fragments.BrowseGroupsFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.group_pager, "field 'm_groupPager'");
    target.m_groupPager = (ViewPager) view;
  }

  public static void reset(com.valdelor.bungiemobile.experiences.groups.fragments.BrowseGroupsFragment target) {
    target.m_groupPager = null;
  }
}
