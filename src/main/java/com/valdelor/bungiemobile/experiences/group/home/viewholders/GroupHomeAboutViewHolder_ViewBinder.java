/*
 * Butter Knife binder for GroupHomeAboutViewHolder: bind wraps the target, finder and source in a
 * new GroupHomeAboutViewHolder_ViewBinding and returns it as the Unbinder for the holder's bound
 * view.
 */
package com.valdelor.bungiemobile.experiences.group.home.viewholders;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class GroupHomeAboutViewHolder_ViewBinder implements ViewBinder<GroupHomeAboutViewHolder> {
  @Override
  public Unbinder bind(Finder finder, GroupHomeAboutViewHolder target, Object source) {
    return new GroupHomeAboutViewHolder_ViewBinding<>(target, finder, source);
  }
}
