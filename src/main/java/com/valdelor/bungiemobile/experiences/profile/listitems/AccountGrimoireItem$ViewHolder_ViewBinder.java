/*
 * Butter Knife entry point for AccountGrimoireItem.ViewHolder. bind returns an
 * AccountGrimoireItem$ViewHolder_ViewBinding, which looks up the holder's views and serves as its
 * Unbinder.
 */
package com.valdelor.bungiemobile.experiences.profile.listitems;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class AccountGrimoireItem$ViewHolder_ViewBinder implements ViewBinder<AccountGrimoireItem.ViewHolder> {
  @Override public Unbinder bind(final Finder finder, final AccountGrimoireItem.ViewHolder target, Object source) {
    return new AccountGrimoireItem$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
