/*
 * Connects RaidProgressViewHolder to its binding; bind() returns a new binding that sets the
 * holder's raid progress view right away.
 */
package com.valdelor.bungiemobile.experiences.activities.detail.items;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdvisorActivityRaidProgressItem$RaidProgressViewHolder_ViewBinder implements ViewBinder<AdvisorActivityRaidProgressItem.RaidProgressViewHolder> {
  @Override
  public Unbinder bind(Finder finder, AdvisorActivityRaidProgressItem.RaidProgressViewHolder target, Object source) {
    // Keep the returned Unbinder to clear that field later.
    return new AdvisorActivityRaidProgressItem$RaidProgressViewHolder_ViewBinding<>(target, finder, source);
  }
}
