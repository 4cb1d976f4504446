/*
 * Creates a VendorsXurFragment_ViewBinding for the target, which binds its views at once and is
 * returned as the Unbinder that later clears them.
 */
package com.valdelor.bungiemobile.experiences.vendors.xur;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VendorsXurFragment_ViewBinder implements ViewBinder<VendorsXurFragment> {
  @Override public Unbinder bind(Finder finder, VendorsXurFragment target, Object source) {
    return new VendorsXurFragment_ViewBinding<>(target, finder, source);
  }
}
