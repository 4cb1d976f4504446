/*
 * Factory through which ButterKnife binds a GroupMembersFragment's views: bind builds a
 * GroupMembersFragment_ViewBinding from the target, finder and source, and returns it as the
 * Unbinder.
 */
package com.valdelor.bungiemobile.experiences.group.members;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GroupMembersFragment_ViewBinder implements ViewBinder<GroupMembersFragment> {

  @Override
  public Unbinder bind(final Finder finder, final GroupMembersFragment target, final Object source) {
    return new GroupMembersFragment_ViewBinding<>(target, finder, source);
  }
}
