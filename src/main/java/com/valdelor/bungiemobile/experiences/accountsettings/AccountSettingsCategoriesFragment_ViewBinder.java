/*
 * Connects ButterKnife's binding entry point to AccountSettingsCategoriesFragment_ViewBinding:
 * bind passes the target fragment, finder and source into a new binding object and returns that
 * object as the Unbinder.
 */
package com.valdelor.bungiemobile.experiences.accountsettings;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AccountSettingsCategoriesFragment_ViewBinder implements ViewBinder<AccountSettingsCategoriesFragment> {
  @Override
  public Unbinder bind(Finder finder, AccountSettingsCategoriesFragment target, Object source) {
    return new AccountSettingsCategoriesFragment_ViewBinding<>(target, finder, source);
  }
}
