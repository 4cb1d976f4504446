/*
 * Binds views for VendorsEververseItemFragment by delegating to
 * VendorsEververseItemFragment_ViewBinding, which is returned as the Unbinder.
 */
package com.valdelor.bungiemobile.experiences.vendors.eververse.item;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VendorsEververseItemFragment_ViewBinder implements ViewBinder<VendorsEververseItemFragment> {
  @Override public Unbinder bind(Finder finder, VendorsEververseItemFragment target, Object source) {
    return new VendorsEververseItemFragment_ViewBinding<>(target, finder, source);
  }
}
