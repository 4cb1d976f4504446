/*
 * Binds the fragment's pager and tab-strip fields to views found by id in source, and throws
 * IllegalStateException when either view is missing. reset sets both fields back to null.
 */
package com.valdelor.bungiemobile.experiences.equipment;

import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

public class EquipmentPagerFragment$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, EquipmentPagerFragment target, Object source)
  {
    View view;
    // Both ids must exist in the layout returned by EquipmentPagerFragment.getLayoutResourceId, or
    // inject throws here.
    view = finder.findById(source, R.id.EQUIPMENT_pager);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131361925' for field 'm_pagerView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_pagerView = (ViewPager) view;

    view = finder.findById(source, R.id.EQUIPMENT_title_page_indicator);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131361926' for field 'm_pagerTitleView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_pagerTitleView = (PagerTabStrip) view;
  }

  /**
   * After reset the view fields stay null until inject runs again, so nothing may touch them in
   * between.
   */
  public static void reset(EquipmentPagerFragment target)
  {
    target.m_pagerView = null;
    target.m_pagerTitleView = null;
  }
}
