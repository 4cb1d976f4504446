/*
 * Butter Knife binder entry point that creates a FollowedUsersFragment_ViewBinding for the target,
 * passing the finder and source on unchanged.
 */
package com.valdelor.bungiemobile.experiences.friends.following;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FollowedUsersFragment_ViewBinder implements ViewBinder<FollowedUsersFragment> {
  @Override public Unbinder bind(Finder finder, FollowedUsersFragment target, Object source) {
    return new FollowedUsersFragment_ViewBinding<FollowedUsersFragment>(target, finder, source);
  }
}
