/*
 * Butter Knife entry point for GroupsHomeFragment: bind creates a GroupsHomeFragment_ViewBinding
 * for the target and returns it as the Unbinder.
 */
package com.valdelor.bungiemobile.experiences.groups.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GroupsHomeFragment_ViewBinder implements ViewBinder<GroupsHomeFragment> {
  @Override public Unbinder bind(Finder finder, GroupsHomeFragment target, Object source) {
    return new GroupsHomeFragment_ViewBinding<>(target, finder, source);
  }
}
