/*
 * Adapts the binding interface for AdvisorActivityRoundItem's RoundViewHolder by handing the
 * finder, holder and source view to the matching binding class.
 */
package com.valdelor.bungiemobile.experiences.activities.detail.items;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdvisorActivityRoundItem$RoundViewHolder_ViewBinder implements ViewBinder<AdvisorActivityRoundItem.RoundViewHolder> {
  @Override
  public Unbinder bind(Finder finder, AdvisorActivityRoundItem.RoundViewHolder target, Object source) {
    return new AdvisorActivityRoundItem$RoundViewHolder_ViewBinding<>(target, finder, source);
  }
}
