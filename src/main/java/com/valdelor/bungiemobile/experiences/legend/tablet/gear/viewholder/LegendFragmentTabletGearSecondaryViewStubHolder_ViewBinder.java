/*
 * Lets ButterKnife bind a LegendFragmentTabletGearSecondaryViewStubHolder. bind creates the
 * matching _ViewBinding, which fills the holder's fields from source at once, and returns it as
 * the Unbinder that later clears them.
 */
package com.valdelor.bungiemobile.experiences.legend.tablet.gear.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LegendFragmentTabletGearSecondaryViewStubHolder_ViewBinder implements ViewBinder<LegendFragmentTabletGearSecondaryViewStubHolder> {
  @Override public Unbinder bind(Finder finder, LegendFragmentTabletGearSecondaryViewStubHolder target, Object source) {
    return new LegendFragmentTabletGearSecondaryViewStubHolder_ViewBinding<>(target, finder, source);
  }
}
