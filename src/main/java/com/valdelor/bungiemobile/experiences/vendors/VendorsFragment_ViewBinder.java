/*
 * Passes binding of VendorsFragment's views to VendorsFragment_ViewBinding, whose returned
 * Unbinder clears them again.
 */
package com.valdelor.bungiemobile.experiences.vendors;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class VendorsFragment_ViewBinder implements ViewBinder<VendorsFragment> {
  @Override
  public Unbinder bind(final Finder finder, final VendorsFragment target, Object source) {
    return new VendorsFragment_ViewBinding<>(target, finder, source);
  }
}
