/*
 * Butter Knife uses this to bind a GroupPendingMemberListItem.ViewHolder. bind creates the
 * ViewBinding that finds the holder's views and returns it as the Unbinder that later clears them.
 */
package com.valdelor.bungiemobile.experiences.group.admin.listitems;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GroupPendingMemberListItem$ViewHolder_ViewBinder
    implements ViewBinder<GroupPendingMemberListItem.ViewHolder> {
  @Override
  public Unbinder bind(final Finder finder, final GroupPendingMemberListItem.ViewHolder target,
      Object source) {
    return new GroupPendingMemberListItem$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
