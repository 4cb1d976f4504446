/*
 * Looks up the account-select TextView from an AccountViewHolder's source view; unbind throws
 * IllegalStateException on every call.
 */
package com.valdelor.bungiemobile.experiences.navdrawer.viewholders;

import android.view.View;
import android.widget.TextView;

import com.valdelor.bungiemobile.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AccountViewHolder_ViewBinding implements Unbinder {
  public AccountViewHolder_ViewBinding(AccountViewHolder target, View source) {
    // The returned view is not kept, so the holder gets no field set from this lookup.
    Utils.findRequiredViewAsType(source, R.id.nav_drawer_account_select, "field 'm_accountView'", TextView.class);
    throw null;
  }

  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
