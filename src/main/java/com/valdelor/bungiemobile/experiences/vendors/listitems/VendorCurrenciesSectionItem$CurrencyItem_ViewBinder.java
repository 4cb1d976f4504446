/*
 * Butter Knife entry point for the nested currency row holder: bind just constructs the
 * ViewBinding, which assigns the icon and quantity views.
 */
package com.valdelor.bungiemobile.experiences.vendors.listitems;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class VendorCurrenciesSectionItem$CurrencyItem_ViewBinder implements ViewBinder<VendorCurrenciesSectionItem.CurrencyItem> {
  @Override
  public Unbinder bind(Finder finder, VendorCurrenciesSectionItem.CurrencyItem target,
      Object source) {
    return new VendorCurrenciesSectionItem$CurrencyItem_ViewBinding<>(target, finder, source);
  }
}
