/*
 * Creates the Butter Knife binding that attaches this fragment's tab layout and view pager views.
 */
package com.valdelor.bungiemobile.experiences.legend.tablet;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("ALL")
public final class LegendFragmentTablet_ViewBinder implements ViewBinder<LegendFragmentTablet> {
  @Override public Unbinder bind(Finder finder, LegendFragmentTablet target, Object source) {
    return new LegendFragmentTablet_ViewBinding<>(target, finder, source);
  }
}
