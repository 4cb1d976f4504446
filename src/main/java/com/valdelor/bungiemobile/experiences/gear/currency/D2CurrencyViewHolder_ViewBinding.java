/*
 * Binds a currency row's icon, quantity text and name text into the view holder, and clears them
 * on unbind.
 */
package com.valdelor.bungiemobile.experiences.gear.currency;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdelor.bungiemobile.R;
import com.valdelor.core.imageloader.views.LoaderImageView;

public class D2CurrencyViewHolder_ViewBinding implements Unbinder {
  private D2CurrencyViewHolder target;

  public D2CurrencyViewHolder_ViewBinding(D2CurrencyViewHolder target, View source) {
    this.target = target;

    // The icon must be a LoaderImageView, and the two text lookups need TextView instances. A
    // missing ID throws with the field named in the message.
    target.m_iconImageView = Utils.findRequiredViewAsType(source, R.id.D2_CURRENCY_VIEW_HOLDER_icon, "field 'm_iconImageView'", LoaderImageView.class);
    target.m_quantityTextView = Utils.findRequiredViewAsType(source, R.id.D2_CURRENCY_VIEW_HOLDER_quantity, "field 'm_quantityTextView'", TextView.class);
    target.m_currencyName = Utils.findRequiredViewAsType(source, R.id.D2_CURRENCY_VIEW_HOLDER_currency_name, "field 'm_currencyName'", TextView.class);
  }

  @Override
  public void unbind() {
    D2CurrencyViewHolder target = this.target;
    // Guards against a double unbind. The first call nulls target, so a second call throws
    // IllegalStateException instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_iconImageView = null;
    target.m_quantityTextView = null;
    target.m_currencyName = null;
  }
}
