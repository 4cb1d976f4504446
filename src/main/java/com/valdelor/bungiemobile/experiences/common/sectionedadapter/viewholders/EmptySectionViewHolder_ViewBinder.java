/*
 * ButterKnife entry point for EmptySectionViewHolder: each bind call builds a new
 * EmptySectionViewHolder_ViewBinding from the finder, target and source and returns it as the
 * Unbinder.
 */
package com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EmptySectionViewHolder_ViewBinder implements ViewBinder<EmptySectionViewHolder> {
  @Override
  public Unbinder bind(Finder finder, EmptySectionViewHolder target, Object source) {
    return new EmptySectionViewHolder_ViewBinding<>(target, finder, source);
  }
}
