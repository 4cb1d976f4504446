/*
 * Butter Knife binder for FriendsPagerFragment; the finder is not passed on, and the source is
 * cast to a View, so it must be one.
 */
package com.valdelor.bungiemobile.experiences.friends.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FriendsPagerFragment_ViewBinder implements ViewBinder<FriendsPagerFragment> {
  @Override public Unbinder bind(Finder finder, FriendsPagerFragment target, Object source) {
    return new FriendsPagerFragment_ViewBinding(target, (View) source);
  }
}
