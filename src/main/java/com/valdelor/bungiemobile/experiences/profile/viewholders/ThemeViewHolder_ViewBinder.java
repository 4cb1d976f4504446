/*
 * Gives ButterKnife the bind step for ThemeViewHolder; bind wraps the target in a new
 * ThemeViewHolder_ViewBinding and returns it as the Unbinder.
 */
package com.valdelor.bungiemobile.experiences.profile.viewholders;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ThemeViewHolder_ViewBinder implements ViewBinder<ThemeViewHolder> {
  @Override
  public Unbinder bind(final Finder finder, final ThemeViewHolder target, Object source) {
    return new ThemeViewHolder_ViewBinding<>(target, finder, source);
  }
}
