/*
 * Generated ButterKnife binder that finds the STATSMODE_pager ViewPager in source and assigns it
 * to the fragment, failing if the id is absent; reset sets the field back to null.
 */
package com.valdelor.bungiemobile.experiences.statsmode;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

public class StatsModePagerFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final StatsModePagerFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.STATSMODE_pager, "field 'm_viewPager'");
    target.m_viewPager = (ViewPager) view;
  }

  public static void reset(StatsModePagerFragment target) {
    target.m_viewPager = null;
  }
}
