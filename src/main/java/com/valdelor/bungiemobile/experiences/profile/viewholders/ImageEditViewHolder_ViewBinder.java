/*
 * Gives ButterKnife the bind step for ImageEditViewHolder; bind wraps the target in a new
 * ImageEditViewHolder_ViewBinding and returns it as the Unbinder.
 */
package com.valdelor.bungiemobile.experiences.profile.viewholders;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ImageEditViewHolder_ViewBinder implements ViewBinder<ImageEditViewHolder> {
  @Override
  public Unbinder bind(final Finder finder, final ImageEditViewHolder target, Object source) {
    return new ImageEditViewHolder_ViewBinding<>(target, finder, source);
  }
}
