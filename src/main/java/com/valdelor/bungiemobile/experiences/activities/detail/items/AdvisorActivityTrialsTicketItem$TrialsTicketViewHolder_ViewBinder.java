/*
 * Adapts the binding interface for AdvisorActivityTrialsTicketItem's TrialsTicketViewHolder by
 * building the binding class that fills and later clears the holder's two progress view fields.
 */
package com.valdelor.bungiemobile.experiences.activities.detail.items;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdvisorActivityTrialsTicketItem$TrialsTicketViewHolder_ViewBinder implements ViewBinder<AdvisorActivityTrialsTicketItem.TrialsTicketViewHolder> {
  @Override
  public Unbinder bind(Finder finder, AdvisorActivityTrialsTicketItem.TrialsTicketViewHolder target, Object source) {
    return new AdvisorActivityTrialsTicketItem$TrialsTicketViewHolder_ViewBinding<>(target, finder, source);
  }
}
