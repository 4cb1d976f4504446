/*
 * Hooks the view-binding library up to StatsModeListItem.ModeViewHolder: bind passes the target,
 * finder and source to a new ModeViewHolder_ViewBinding, which does the lookups and is returned as
 * the Unbinder.
 */
package com.valdelor.bungiemobile.experiences.legend.listitems;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StatsModeListItem$ModeViewHolder_ViewBinder implements ViewBinder<StatsModeListItem.ModeViewHolder> {
  @Override
  public Unbinder bind(Finder finder, StatsModeListItem.ModeViewHolder target, Object source) {
    return new StatsModeListItem$ModeViewHolder_ViewBinding<>(target, finder, source);
  }
}
