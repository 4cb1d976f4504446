/*
 * Hands ButterKnife's bind request to a new
 * LegendFragmentTabletGearPrimaryViewStubHolder_ViewBinding built from the target, finder and
 * source, returned as the Unbinder that later releases the bindings.
 */
package com.valdelor.bungiemobile.experiences.legend.tablet.gear.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LegendFragmentTabletGearPrimaryViewStubHolder_ViewBinder implements ViewBinder<LegendFragmentTabletGearPrimaryViewStubHolder> {
  @Override
  public Unbinder bind(Finder finder, LegendFragmentTabletGearPrimaryViewStubHolder target, Object source) {
    return new LegendFragmentTabletGearPrimaryViewStubHolder_ViewBinding<>(target, finder, source);
  }
}
