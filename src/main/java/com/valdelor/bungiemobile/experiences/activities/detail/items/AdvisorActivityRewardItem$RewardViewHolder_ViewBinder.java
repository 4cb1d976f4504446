/*
 * Connects RewardViewHolder to its binding; bind() builds one that sets the icon and title fields.
 */
package com.valdelor.bungiemobile.experiences.activities.detail.items;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdvisorActivityRewardItem$RewardViewHolder_ViewBinder implements ViewBinder<AdvisorActivityRewardItem.RewardViewHolder> {
  @Override
  public Unbinder bind(Finder finder, AdvisorActivityRewardItem.RewardViewHolder target, Object source) {
    return new AdvisorActivityRewardItem$RewardViewHolder_ViewBinding<>(target, finder, source);
  }
}
