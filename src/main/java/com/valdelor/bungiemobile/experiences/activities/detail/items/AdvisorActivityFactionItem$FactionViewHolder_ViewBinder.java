/*
 * Routes Butter Knife bind requests for AdvisorActivityFactionItem.FactionViewHolder to a new
 * binding object that finds the holder's six views and is returned as the Unbinder.
 */
package com.valdelor.bungiemobile.experiences.activities.detail.items;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class AdvisorActivityFactionItem$FactionViewHolder_ViewBinder implements ViewBinder<AdvisorActivityFactionItem.FactionViewHolder> {
  @Override public Unbinder bind(Finder finder, AdvisorActivityFactionItem.FactionViewHolder target, Object source) {
    return new AdvisorActivityFactionItem$FactionViewHolder_ViewBinding<>(target, finder, source);
  }
}
