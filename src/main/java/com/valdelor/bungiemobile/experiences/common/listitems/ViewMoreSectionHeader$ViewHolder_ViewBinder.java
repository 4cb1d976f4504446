/*
 * Butter Knife binder for the view-more header holder; bind returns the binding object that fills
 * the holder's two text views and later clears them.
 */
package com.valdelor.bungiemobile.experiences.common.listitems;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ViewMoreSectionHeader$ViewHolder_ViewBinder
implements ViewBinder<ViewMoreSectionHeader.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ViewMoreSectionHeader.ViewHolder target, Object source) {
    return new ViewMoreSectionHeader$ViewHolder_ViewBinding<>(target, finder, source);  }
}
