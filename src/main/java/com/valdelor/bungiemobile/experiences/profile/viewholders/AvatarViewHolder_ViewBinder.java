/*
 * Gives ButterKnife the bind step for AvatarViewHolder; bind wraps the target in a new
 * AvatarViewHolder_ViewBinding and returns it as the Unbinder.
 */
package com.valdelor.bungiemobile.experiences.profile.viewholders;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AvatarViewHolder_ViewBinder implements ViewBinder<AvatarViewHolder> {
  @Override
  public Unbinder bind(final Finder finder, final AvatarViewHolder target, Object source) {
    return new AvatarViewHolder_ViewBinding<>(target, finder, source);
  }
}
