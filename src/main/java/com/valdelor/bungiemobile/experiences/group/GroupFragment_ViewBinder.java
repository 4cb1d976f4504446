/*
 * Creates a GroupFragment_ViewBinding for the fragment, which binds its views at construction and
 * is returned as the Unbinder that clears them.
 */
package com.valdelor.bungiemobile.experiences.group;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GroupFragment_ViewBinder implements ViewBinder<GroupFragment> {
  @Override public Unbinder bind(Finder finder, GroupFragment target, Object source) {
    return new GroupFragment_ViewBinding<GroupFragment>(target, finder, source);
  }
}
