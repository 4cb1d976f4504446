/*
 * Butter Knife entry point for GearBucketSectionItem.ViewHolder: bind hands the finder, the holder
 * and the source root to a new ViewBinding, which looks up the holder's views.
 */
package com.valdelor.bungiemobile.experiences.equipment.gearbucket.listitems;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GearBucketSectionItem$ViewHolder_ViewBinder implements ViewBinder<GearBucketSectionItem.ViewHolder> {
  @Override public Unbinder bind(Finder finder, GearBucketSectionItem.ViewHolder target, Object source) {
    return new GearBucketSectionItem$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
