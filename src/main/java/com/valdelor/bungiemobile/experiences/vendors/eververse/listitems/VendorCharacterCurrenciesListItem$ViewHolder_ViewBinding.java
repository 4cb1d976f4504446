/*
 * Looks up the wallet view in the source as soon as it is constructed and stores it in the
 * holder's m_walletView. It keeps the holder so that unbind can later clear that field and then
 * drop its own reference.
 */
package com.valdelor.bungiemobile.experiences.vendors.eververse.listitems;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.vendors.eververse.view.VendorsEververseWalletView;

public class VendorCharacterCurrenciesListItem$ViewHolder_ViewBinding<T extends VendorCharacterCurrenciesListItem.ViewHolder> implements Unbinder {
  protected T target;

  public VendorCharacterCurrenciesListItem$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.m_walletView = finder.findRequiredViewAsType(source, R.id.EV_character_currencies_wallet, "field 'm_walletView'", VendorsEververseWalletView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_walletView = null;

    this.target = null;
  }
}
