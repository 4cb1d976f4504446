/*
 * Binds the CurrencyView with id EV_currency_view into the currency-bar holder when constructed.
 * It clears that field again on unbind and throws if unbind is called a second time.
 */
package com.valdelor.bungiemobile.experiences.vendors.eververse.listitems;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.CurrencyView;

public class VendorsEververseCurrencyBarListItem$ViewHolder_ViewBinding<T extends VendorsEververseCurrencyBarListItem.ViewHolder> implements Unbinder {
  protected T target;

  public VendorsEververseCurrencyBarListItem$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.m_currencyView = finder.findRequiredViewAsType(source, R.id.EV_currency_view, "field 'm_currencyView'", CurrencyView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_currencyView = null;

    this.target = null;
  }
}
