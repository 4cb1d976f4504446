/*
 * Connects the rewards list ViewHolder to its binding, which sets its title and both list
 * containers.
 */
package com.valdelor.bungiemobile.experiences.activities.detail.items;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdvisorActivityRewardsItem$ViewHolder_ViewBinder implements ViewBinder<AdvisorActivityRewardsItem.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, AdvisorActivityRewardsItem.ViewHolder target, Object source) {
    return new AdvisorActivityRewardsItem$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
