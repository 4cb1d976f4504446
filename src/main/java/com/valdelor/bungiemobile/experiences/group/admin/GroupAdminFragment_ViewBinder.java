/*
 * Butter Knife's binder entry point for the admin fragment. bind creates a
 * GroupAdminFragment_ViewBinding for the target and returns it as the Unbinder.
 */
package com.valdelor.bungiemobile.experiences.group.admin;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GroupAdminFragment_ViewBinder implements ViewBinder<GroupAdminFragment> {
  @Override
  public Unbinder bind(Finder finder, GroupAdminFragment target, Object source) {
    return new GroupAdminFragment_ViewBinding<>(target, finder, source);
  }

}
