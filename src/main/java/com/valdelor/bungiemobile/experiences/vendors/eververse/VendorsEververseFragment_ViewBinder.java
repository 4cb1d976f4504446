/*
 * Binds a VendorsEververseFragment's views by creating a VendorsEververseFragment_ViewBinding,
 * which looks them up and returns the Unbinder.
 */
package com.valdelor.bungiemobile.experiences.vendors.eververse;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VendorsEververseFragment_ViewBinder implements ViewBinder<VendorsEververseFragment> {
  @Override
  public Unbinder bind(Finder finder, VendorsEververseFragment target, Object source) {
    return new VendorsEververseFragment_ViewBinding<>(target, finder, source);
  }
}
