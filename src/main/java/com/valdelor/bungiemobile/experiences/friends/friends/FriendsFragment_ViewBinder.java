/*
 * Butter Knife binder for FriendsFragment; it ignores the finder and casts the source to a View
 * before creating the binding.
 */
package com.valdelor.bungiemobile.experiences.friends.friends;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FriendsFragment_ViewBinder implements ViewBinder<FriendsFragment> {
  @Override public Unbinder bind(Finder finder, FriendsFragment target, Object source) {
    return new FriendsFragment_ViewBinding(target, (View) source);
  }
}
