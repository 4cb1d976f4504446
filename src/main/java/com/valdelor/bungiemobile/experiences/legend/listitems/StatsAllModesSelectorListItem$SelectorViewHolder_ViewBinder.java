/*
 * Connects the SelectorViewHolder type to its view binding: each bind call creates a new binding
 * object that looks up the holder's views.
 */
package com.valdelor.bungiemobile.experiences.legend.listitems;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StatsAllModesSelectorListItem$SelectorViewHolder_ViewBinder implements ViewBinder<StatsAllModesSelectorListItem.SelectorViewHolder> {
  @Override
  public Unbinder bind(Finder finder, StatsAllModesSelectorListItem.SelectorViewHolder target,
      Object source) {
    return new StatsAllModesSelectorListItem$SelectorViewHolder_ViewBinding<>(target, finder, source);
  }
}
