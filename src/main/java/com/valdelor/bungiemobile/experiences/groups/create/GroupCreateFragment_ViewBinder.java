/*
 * Butter Knife binder for GroupCreateFragment; bind returns a new GroupCreateFragment_ViewBinding,
 * which binds the view pager and serves as the Unbinder.
 */
package com.valdelor.bungiemobile.experiences.groups.create;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GroupCreateFragment_ViewBinder implements ViewBinder<GroupCreateFragment> {
  @Override
  public Unbinder bind(Finder finder, GroupCreateFragment target, Object source) {
    return new GroupCreateFragment_ViewBinding<>(target, finder, source);
  }
}
