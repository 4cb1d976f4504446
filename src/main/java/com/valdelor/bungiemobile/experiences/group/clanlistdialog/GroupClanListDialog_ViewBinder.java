/*
 * Binds views for a GroupClanListDialog by creating its view binding from the target, finder and
 * source, and returning it as the Unbinder.
 */
package com.valdelor.bungiemobile.experiences.group.clanlistdialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GroupClanListDialog_ViewBinder implements ViewBinder<GroupClanListDialog> {
  @Override
  public Unbinder bind(Finder finder, GroupClanListDialog target, Object source) {
    return new GroupClanListDialog_ViewBinding<>(target, finder, source);
  }
}
