/*
 * Connects ButterKnife's binding entry point to AccountSettingsBaseFragment_ViewBinding: bind
 * passes the target fragment, finder and source into a new binding object and returns that object
 * as the Unbinder.
 */
package com.valdelor.bungiemobile.experiences.accountsettings.base;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AccountSettingsBaseFragment_ViewBinder implements ViewBinder<AccountSettingsBaseFragment> {
  @Override
  public Unbinder bind(Finder finder, AccountSettingsBaseFragment target, Object source) {
    return new AccountSettingsBaseFragment_ViewBinding<>(target, finder, source);
  }
}
