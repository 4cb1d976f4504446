/*
 * Connects the header view holder to view binding: bind creates a
 * LegendAdvisorsHeaderViewHolder_ViewBinding for the target from the source through the finder and
 * returns it as the Unbinder.
 */
package com.valdelor.bungiemobile.experiences.advisors.missions.viewholders;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LegendAdvisorsHeaderViewHolder_ViewBinder implements ViewBinder<LegendAdvisorsHeaderViewHolder> {
  @Override public Unbinder bind(Finder finder, LegendAdvisorsHeaderViewHolder target, Object source) {
    return new LegendAdvisorsHeaderViewHolder_ViewBinding<>(target, finder, source);
  }
}
