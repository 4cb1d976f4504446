/*
 * Binds the account switch fragment's toolbar and account spinner from its layout and clears both
 * on unbind.
 */
package com.valdelor.bungiemobile.experiences.clan.season.page;

import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdelor.bungiemobile.R;

public class ClanAccountSwitchFragment_ViewBinding implements Unbinder {
  private ClanAccountSwitchFragment target;

  public ClanAccountSwitchFragment_ViewBinding(ClanAccountSwitchFragment target, View source) {
    this.target = target;

    // Toolbar is the androidx appcompat class, so a platform android.widget.Toolbar at this id
    // would fail the type check.
    target.m_toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'm_toolbar'", Toolbar.class);
    target.m_accountSpinner = Utils.findRequiredViewAsType(source, R.id.account_list_spinner, "field 'm_accountSpinner'", Spinner.class);
  }

  @Override
  public void unbind() {
    ClanAccountSwitchFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_toolbar = null;
    target.m_accountSpinner = null;
  }
}
