/*
 * Butter Knife uses this to bind a GroupPendingClanMemberListItem.ViewHolder. bind builds a
 * ViewBinding, which looks up the holder's views from the source, and returns it as the Unbinder
 * for releasing them.
 */
package com.valdelor.bungiemobile.experiences.group.admin.listitems;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GroupPendingClanMemberListItem$ViewHolder_ViewBinder
    implements ViewBinder<GroupPendingClanMemberListItem.ViewHolder> {
  @Override
  public Unbinder bind(final Finder finder, final GroupPendingClanMemberListItem.ViewHolder target,
      Object source) {
    return new GroupPendingClanMemberListItem$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
