/*
 * Connects DestinyAccountSelectorViewHolder to its layout. The constructor finds the account
 * spinner in the source view and stores it in the holder's field, and unbind clears that field
 * again.
 */
package com.valdelor.bungiemobile.experiences.navdrawer.listitems;

import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdelor.bungiemobile.R;

public class DestinyAccountSelectorItem$DestinyAccountSelectorViewHolder_ViewBinding implements Unbinder {
  private DestinyAccountSelectorItem.DestinyAccountSelectorViewHolder target;

  public DestinyAccountSelectorItem$DestinyAccountSelectorViewHolder_ViewBinding(DestinyAccountSelectorItem.DestinyAccountSelectorViewHolder target,
      View source) {
    this.target = target;

    // If the source view has no view with this id, or that view is not a Spinner, ButterKnife
    // throws an exception naming the field instead of returning null.
    target.m_destinyAccountSelector = Utils.findRequiredViewAsType(source, R.id.DESTINY_ACCOUNT_SELECTOR_spinner, "field 'm_destinyAccountSelector'", Spinner.class);
  }

  @Override
  public void unbind() {
    DestinyAccountSelectorItem.DestinyAccountSelectorViewHolder target = this.target;
    // The target is nulled on the first unbind, so a second call fails here rather than quietly
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_destinyAccountSelector = null;
  }
}
