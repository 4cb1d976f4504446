/*
 * Binder for the round row: bind creates a round binding for the target holder and its source and
 * returns it as the Unbinder that later clears those views.
 */
package com.valdelor.bungiemobile.experiences.advisors.missions.dialogs.elderchallenge.views;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdvisorsElderChallengeRoundViewHolder_ViewBinder implements ViewBinder<AdvisorsElderChallengeRoundViewHolder> {
  @Override public Unbinder bind(Finder finder, AdvisorsElderChallengeRoundViewHolder target, Object source) {
    return new AdvisorsElderChallengeRoundViewHolder_ViewBinding<>(target, finder, source);
  }
}
