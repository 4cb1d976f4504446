/*
 * Binds views for GroupHomeFragment by returning a GroupHomeFragment_ViewBinding built from the
 * target, finder and source.
 */
package com.valdelor.bungiemobile.experiences.group.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GroupHomeFragment_ViewBinder implements ViewBinder<GroupHomeFragment> {
  @Override
  public Unbinder bind(Finder finder, GroupHomeFragment target, Object source) {
    return new GroupHomeFragment_ViewBinding<>(target, finder, source);
  }
}
