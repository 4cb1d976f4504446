/*
 * Butter Knife entry point for GroupListFragment: bind hands target, finder and source to a new
 * GroupListFragment_ViewBinding and returns it as the Unbinder.
 */
package com.valdelor.bungiemobile.experiences.groups.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GroupListFragment_ViewBinder implements ViewBinder<GroupListFragment> {
  @Override public Unbinder bind(Finder finder, GroupListFragment target, Object source) {
    return new GroupListFragment_ViewBinding<>(target, finder, source);
  }
}
