/*
 * Generated binding for one currency row: the constructor finds the icon and quantity views under
 * source, requiring each id to exist with the stated type, and unbind nulls them.
 */
package com.valdelor.bungiemobile.experiences.vendors.listitems;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

// Generated code from Butter Knife. Do not modify!
public class VendorCurrenciesSectionItem$CurrencyItem_ViewBinding<T extends VendorCurrenciesSectionItem.CurrencyItem> implements Unbinder {
  protected T target;

  public VendorCurrenciesSectionItem$CurrencyItem_ViewBinding(T target, Finder finder,
      Object source) {
    this.target = target;

    target.m_iconView = finder.findRequiredViewAsType(source, R.id.VENDORS_DETAIL_CUSTOM_ROW_ICON, "field 'm_iconView'", LoaderImageView.class);
    target.m_quantityView = finder.findRequiredViewAsType(source, R.id.VENDORS_DETAIL_CUSTOM_ROW_QUANTITY, "field 'm_quantityView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind is rejected, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_iconView = null;
    target.m_quantityView = null;

    this.target = null;
  }
}
