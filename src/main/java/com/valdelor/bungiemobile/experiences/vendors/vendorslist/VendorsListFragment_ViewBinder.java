/*
 * Hands each bind request for a VendorsListFragment to a new VendorsListFragment_ViewBinding,
 * which serves as the returned Unbinder.
 */
package com.valdelor.bungiemobile.experiences.vendors.vendorslist;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VendorsListFragment_ViewBinder implements ViewBinder<VendorsListFragment> {
  @Override
  public Unbinder bind(Finder finder, VendorsListFragment target, Object source) {
    return new VendorsListFragment_ViewBinding<>(target, finder, source);
  }
}
