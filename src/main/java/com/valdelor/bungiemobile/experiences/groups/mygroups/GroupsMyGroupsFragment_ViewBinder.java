/*
 * Binds a GroupsMyGroupsFragment by creating a GroupsMyGroupsFragment_ViewBinding for the given
 * target, finder and source, and returns it as the Unbinder.
 */
package com.valdelor.bungiemobile.experiences.groups.mygroups;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GroupsMyGroupsFragment_ViewBinder implements ViewBinder<GroupsMyGroupsFragment> {
  @Override
  public Unbinder bind(Finder finder, GroupsMyGroupsFragment target, Object source) {
    return new GroupsMyGroupsFragment_ViewBinding<>(target, finder, source);
  }
}
