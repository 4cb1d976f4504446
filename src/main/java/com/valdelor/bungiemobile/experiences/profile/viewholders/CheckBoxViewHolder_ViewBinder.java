/*
 * Gives ButterKnife the bind step for CheckBoxViewHolder; bind wraps the target in a new
 * CheckBoxViewHolder_ViewBinding and returns it as the Unbinder.
 */
package com.valdelor.bungiemobile.experiences.profile.viewholders;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CheckBoxViewHolder_ViewBinder implements ViewBinder<CheckBoxViewHolder> {
  @Override
  public Unbinder bind(final Finder finder, final CheckBoxViewHolder target, Object source) {
    return new CheckBoxViewHolder_ViewBinding<>(target, finder, source);
  }
}
