/*
 * Butter Knife binder for GearViewFragment that ignores the finder and casts the source to a View
 * to build the binding.
 */
package com.valdelor.bungiemobile.experiences.gearviewer;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GearViewFragment_ViewBinder implements ViewBinder<GearViewFragment> {
  @Override public Unbinder bind(Finder finder, GearViewFragment target, Object source) {
    return new GearViewFragment_ViewBinding(target, (View) source);
  }
}
