/*
 * Generated Butter Knife factory that binds an AdvisorsArenaRoundBossViewHolder by building and
 * returning its AdvisorsArenaRoundBossViewHolder_ViewBinding as the Unbinder.
 */
package com.valdelor.bungiemobile.experiences.advisors.missions.dialogs.arena.views.roundscontainer.viewholders;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class AdvisorsArenaRoundBossViewHolder_ViewBinder implements ViewBinder<AdvisorsArenaRoundBossViewHolder> {
  @Override public Unbinder bind(Finder finder, AdvisorsArenaRoundBossViewHolder target, Object source) {
    return new AdvisorsArenaRoundBossViewHolder_ViewBinding<>(target, finder, source);
  }
}
