/*
 * Binds the fragment's views by handing the target, finder and source to
 * VendorsEververseMetaItemFragment_ViewBinding, whose Unbinder later releases them.
 */
package com.valdelor.bungiemobile.experiences.vendors.eververse.metaitem;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VendorsEververseMetaItemFragment_ViewBinder implements ViewBinder<VendorsEververseMetaItemFragment> {
  @Override public Unbinder bind(Finder finder, VendorsEververseMetaItemFragment target,
      Object source) {
    return new VendorsEververseMetaItemFragment_ViewBinding<>(target, finder, source);
  }
}
