/*
 * Butter Knife binder for VendorDetailsFragment: bind returns a new
 * VendorDetailsFragment_ViewBinding, which fills the fragment's view fields from the source.
 */
package com.valdelor.bungiemobile.experiences.vendors.vendordetails;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VendorDetailsFragment_ViewBinder implements ViewBinder<VendorDetailsFragment> {
  @Override public Unbinder bind(Finder finder, VendorDetailsFragment target, Object source) {
    return new VendorDetailsFragment_ViewBinding<>(target, finder, source);
  }
}
