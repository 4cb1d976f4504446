/*
 * Lets ButterKnife bind a LegendAdvisorsBonusListItemViewHolder by creating the matching
 * _ViewBinding and returning it as the Unbinder.
 */
package com.valdelor.bungiemobile.experiences.legend.viewholders;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LegendAdvisorsBonusListItemViewHolder_ViewBinder implements ViewBinder<LegendAdvisorsBonusListItemViewHolder> {
  @Override public Unbinder bind(Finder finder, LegendAdvisorsBonusListItemViewHolder target, Object source) {
    return new LegendAdvisorsBonusListItemViewHolder_ViewBinding<>(target, finder, source);
  }
}
