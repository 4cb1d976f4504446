/*
 * Connects butterknife to the elder-challenge ViewHolder. bind passes the finder, the holder and
 * the source view to a new ViewBinding, which assigns the holder's fields right away and is
 * returned as the Unbinder.
 */
package com.valdelor.bungiemobile.experiences.advisors.listitems;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdvisorsElderChallengeActivityListItem$ViewHolder_ViewBinder implements ViewBinder<AdvisorsElderChallengeActivityListItem.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, AdvisorsElderChallengeActivityListItem.ViewHolder target, Object source) {
    return new AdvisorsElderChallengeActivityListItem$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
