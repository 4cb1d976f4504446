/*
 * bind creates a ViewBinding for the holder, which assigns the holder's annotated views from
 * source. The binding is returned as the Unbinder that later releases them.
 */
package com.valdelor.bungiemobile.experiences.advisors.missions.views.rewardscontainer.viewholders;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdvisorsTrialsRewardViewHolder_ViewBinder implements ViewBinder<AdvisorsTrialsRewardViewHolder> {
  @Override
  public Unbinder bind(Finder finder, AdvisorsTrialsRewardViewHolder target, Object source) {
    return new AdvisorsTrialsRewardViewHolder_ViewBinding<>(target, finder, source);
  }
}
