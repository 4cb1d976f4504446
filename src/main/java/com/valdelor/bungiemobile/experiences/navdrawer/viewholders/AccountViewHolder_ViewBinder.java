/*
 * Butter Knife binder that answers a bind request for an AccountViewHolder by casting the source
 * to a View and returning a new AccountViewHolder_ViewBinding as the Unbinder.
 */
package com.valdelor.bungiemobile.experiences.navdrawer.viewholders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AccountViewHolder_ViewBinder implements ViewBinder<AccountViewHolder> {
  @Override public Unbinder bind(Finder finder, AccountViewHolder target, Object source) {
    return new AccountViewHolder_ViewBinding(target, (View) source);
  }
}
