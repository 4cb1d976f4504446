/*
 * Binds the skulls view holder. It creates a binding that fills the holder's icon and text fields
 * and returns it as the Unbinder used later to clear them.
 */
package com.valdelor.bungiemobile.experiences.advisors.missions.dialogs.arena.views.skullscontainer;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("unchecked")
public final class AdvisorsArenaSkullsViewHolder_ViewBinder implements ViewBinder<AdvisorsArenaSkullsViewHolder> {
  @Override public Unbinder bind(Finder finder, AdvisorsArenaSkullsViewHolder target, Object source) {
    return new AdvisorsArenaSkullsViewHolder_ViewBinding<>(target, finder, source);
  }
}
