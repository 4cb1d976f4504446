/*
 * Gives ButterKnife the bind step for SimpleViewHolder; bind passes target, finder and source to
 * SimpleViewHolder_ViewBinding and returns it as the Unbinder.
 */
package com.valdelor.bungiemobile.experiences.profile.viewholders;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SimpleViewHolder_ViewBinder implements ViewBinder<SimpleViewHolder> {
  @Override
  public Unbinder bind(final Finder finder, final SimpleViewHolder target, Object source) {
    return new SimpleViewHolder_ViewBinding<>(target, finder, source);
  }
}
