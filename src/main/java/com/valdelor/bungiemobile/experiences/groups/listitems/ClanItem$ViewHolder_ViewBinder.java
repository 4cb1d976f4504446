/*
 * Butter Knife binder for ClanItem.ViewHolder; bind returns the binding that fills the holder's
 * views and later clears them.
 */
package com.valdelor.bungiemobile.experiences.groups.listitems;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ClanItem$ViewHolder_ViewBinder implements ViewBinder<ClanItem.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ClanItem.ViewHolder target, Object source) {
    return new ClanItem$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
