/*
 * Butter Knife binder for the member row's view holder: bind hands the holder, finder and source
 * to a new ViewBinding, which is returned as the Unbinder.
 */
package com.valdelor.bungiemobile.experiences.group.members.listitems;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GroupMembersMemberListItem$ViewHolder_ViewBinder implements ViewBinder<GroupMembersMemberListItem.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, GroupMembersMemberListItem.ViewHolder target, Object source) {
    return new GroupMembersMemberListItem$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
