/*
 * Creates the binding that attaches the CurrencyView to a
 * VendorsEververseCurrencyBarListItem.ViewHolder by handing the finder, holder and source to the
 * binding constructor.
 */
package com.valdelor.bungiemobile.experiences.vendors.eververse.listitems;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VendorsEververseCurrencyBarListItem$ViewHolder_ViewBinder implements ViewBinder<VendorsEververseCurrencyBarListItem.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, VendorsEververseCurrencyBarListItem.ViewHolder target, Object source) {
    return new VendorsEververseCurrencyBarListItem$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
