/*
 * Adapts the binding interface for AdvisorActivityRoundsItem's RoundsViewHolder by passing the
 * finder, holder and source view to its binding class.
 */
package com.valdelor.bungiemobile.experiences.activities.detail.items;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdvisorActivityRoundsItem$RoundsViewHolder_ViewBinder implements ViewBinder<AdvisorActivityRoundsItem.RoundsViewHolder> {
  @Override
  public Unbinder bind(Finder finder, AdvisorActivityRoundsItem.RoundsViewHolder target, Object source) {
    return new AdvisorActivityRoundsItem$RoundsViewHolder_ViewBinding<>(target, finder, source);
  }
}
