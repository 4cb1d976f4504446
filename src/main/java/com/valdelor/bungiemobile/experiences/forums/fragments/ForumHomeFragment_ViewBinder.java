/*
 * Butter Knife binder for ForumHomeFragment: bind passes the finder, target and source to a new
 * ForumHomeFragment_ViewBinding and returns that binding as the Unbinder.
 */
package com.valdelor.bungiemobile.experiences.forums.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForumHomeFragment_ViewBinder implements ViewBinder<ForumHomeFragment> {
  @Override public Unbinder bind(Finder finder, ForumHomeFragment target, Object source) {
    return new ForumHomeFragment_ViewBinding<>(target, finder, source);
  }
}
