/*
 * Binds the fragment's views by returning a VendorsEververseCategoryFragment_ViewBinding for the
 * target, whose Unbinder releases those bindings again.
 */
package com.valdelor.bungiemobile.experiences.vendors.eververse.category;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VendorsEververseCategoryFragment_ViewBinder
        implements ViewBinder<VendorsEververseCategoryFragment> {
  @Override
  public Unbinder bind(Finder finder, VendorsEververseCategoryFragment target, Object source) {
    return new VendorsEververseCategoryFragment_ViewBinding<>(target, finder, source);
  }
}
