/*
 * Generated Butter Knife factory that binds a RewardViewHolder by creating a
 * RewardViewHolder_ViewBinding for the given target and source and returning it as the Unbinder.
 */
package com.valdelor.bungiemobile.experiences.advisors.missions.dialogs.arena.views.rewardscontainer.viewholders;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class RewardViewHolder_ViewBinder implements ViewBinder<RewardViewHolder> {
  @Override public Unbinder bind(Finder finder, RewardViewHolder target, Object source) {
    return new RewardViewHolder_ViewBinding<>(target, finder, source);
  }
}
