/*
 * Binds GearFragment's views by creating a GearFragment_ViewBinding for the target. The returned
 * Unbinder is what clears those bindings later.
 */
package com.valdelor.bungiemobile.experiences.equipment.gear;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GearFragment_ViewBinder implements ViewBinder<com.valdelor.bungiemobile.experiences.equipment.gear.GearFragment> {
  
  @Override
  public Unbinder bind(Finder finder, com.valdelor.bungiemobile.experiences.equipment.gear.GearFragment target, Object source) {
    return new GearFragment_ViewBinding<com.valdelor.bungiemobile.experiences.equipment.gear.GearFragment>(target, finder, source);
  }
}
