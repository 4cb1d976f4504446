/*
 * Butter Knife binder for FriendViewHolder that casts the source to a View for the binding; the
 * finder argument is not used.
 */
package com.valdelor.bungiemobile.experiences.friends.fragments.viewholders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FriendViewHolder_ViewBinder implements ViewBinder<FriendViewHolder> {
  @Override public Unbinder bind(Finder finder, FriendViewHolder target, Object source) {
    return new FriendViewHolder_ViewBinding(target, (View) source);
  }
}
