/*
 * Butter Knife binder for UserHeaderListItem.ViewHolder: bind builds a
 * UserHeaderListItem$ViewHolder_ViewBinding, which fills the holder's six view fields from source
 * and acts as the Unbinder.
 */
package com.valdelor.bungiemobile.experiences.navdrawer.listitems;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserHeaderListItem$ViewHolder_ViewBinder implements ViewBinder<UserHeaderListItem.ViewHolder> {
  @Override public Unbinder bind(final Finder finder, final UserHeaderListItem.ViewHolder target, Object source) {
    return new UserHeaderListItem$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
