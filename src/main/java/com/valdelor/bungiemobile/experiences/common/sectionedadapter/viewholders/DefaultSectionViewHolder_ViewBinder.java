/*
 * ButterKnife entry point for DefaultSectionViewHolder: each bind call builds a new
 * DefaultSectionViewHolder_ViewBinding, which fills the holder's view fields and is returned as
 * the Unbinder that clears them.
 */
package com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DefaultSectionViewHolder_ViewBinder implements ViewBinder<DefaultSectionViewHolder> {
  @Override
  public Unbinder bind(Finder finder, DefaultSectionViewHolder target, Object source) {
    return new DefaultSectionViewHolder_ViewBinding<>(target, finder, source);
  }
}
