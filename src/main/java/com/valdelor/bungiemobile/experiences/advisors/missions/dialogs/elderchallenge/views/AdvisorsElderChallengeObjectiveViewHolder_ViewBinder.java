/*
 * Lets ButterKnife bind the objective row: bind wraps the target holder and its source in a new
 * binding object, which looks up the views and is returned as the Unbinder.
 */
package com.valdelor.bungiemobile.experiences.advisors.missions.dialogs.elderchallenge.views;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdvisorsElderChallengeObjectiveViewHolder_ViewBinder implements ViewBinder<AdvisorsElderChallengeObjectiveViewHolder> {
  @Override public Unbinder bind(Finder finder, AdvisorsElderChallengeObjectiveViewHolder target, Object source) {
    return new AdvisorsElderChallengeObjectiveViewHolder_ViewBinding<>(target, finder, source);
  }
}
