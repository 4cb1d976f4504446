/*
 * Butter Knife binder for GroupItem.ViewHolder; bind returns the binding that fills the holder's
 * views and later clears them.
 */
package com.valdelor.bungiemobile.experiences.groups.listitems;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GroupItem$ViewHolder_ViewBinder implements ViewBinder<GroupItem.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, GroupItem.ViewHolder target, Object source) {
    return new GroupItem$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
