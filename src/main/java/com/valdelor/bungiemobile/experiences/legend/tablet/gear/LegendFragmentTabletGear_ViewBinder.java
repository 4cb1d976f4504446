/*
 * Implements ButterKnife's ViewBinder for this fragment by handing target, finder and source to a
 * new LegendFragmentTabletGear_ViewBinding, which is returned as the Unbinder.
 */
package com.valdelor.bungiemobile.experiences.legend.tablet.gear;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LegendFragmentTabletGear_ViewBinder implements ViewBinder<LegendFragmentTabletGear> {
  @Override
  public Unbinder bind(final Finder finder, final LegendFragmentTabletGear target, Object source) {
    return new LegendFragmentTabletGear_ViewBinding<>(target, finder, source);
  }
}
