/*
 * Connects ButterKnife's binder to this fragment by building a GearBucketFragment_ViewBinding for
 * each bind call.
 */
package com.valdelor.bungiemobile.experiences.equipment.gearbucket;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GearBucketFragment_ViewBinder implements ViewBinder<GearBucketFragment> {
  @Override public Unbinder bind(Finder finder, GearBucketFragment target, Object source) {
    return new GearBucketFragment_ViewBinding<>(target, finder, source);
  }
}
