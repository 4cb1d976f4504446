/*
 * Gives ButterKnife a binding for the reputation row's view holder by building
 * AdvisorsFactionReputationListItem$ViewHolder_ViewBinding. That binding is returned as the
 * Unbinder that later nulls the holder's view fields.
 */
package com.valdelor.bungiemobile.experiences.advisors.reputation.listitems;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdvisorsFactionReputationListItem$ViewHolder_ViewBinder implements ViewBinder<AdvisorsFactionReputationListItem.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, AdvisorsFactionReputationListItem.ViewHolder target, Object source) {
    return new AdvisorsFactionReputationListItem$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
