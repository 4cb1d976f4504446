/*
 * Generated Butter Knife factory that binds an AdvisorsArenaRoundViewHolder by creating its
 * AdvisorsArenaRoundViewHolder_ViewBinding and returning it as the Unbinder.
 */
package com.valdelor.bungiemobile.experiences.advisors.missions.dialogs.arena.views.roundscontainer.viewholders;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class AdvisorsArenaRoundViewHolder_ViewBinder implements ViewBinder<AdvisorsArenaRoundViewHolder> {
  @Override public Unbinder bind(Finder finder, AdvisorsArenaRoundViewHolder target, Object source) {
    return new AdvisorsArenaRoundViewHolder_ViewBinding<>(target, finder, source);
  }
}
