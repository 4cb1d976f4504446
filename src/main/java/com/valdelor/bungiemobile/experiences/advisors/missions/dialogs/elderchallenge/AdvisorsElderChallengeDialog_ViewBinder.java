/*
 * Binds the elder challenge dialog. It creates the binding that fills the dialog's view fields and
 * returns it as the Unbinder used to clear them later.
 */
package com.valdelor.bungiemobile.experiences.advisors.missions.dialogs.elderchallenge;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("unchecked")
public final class AdvisorsElderChallengeDialog_ViewBinder implements ViewBinder<AdvisorsElderChallengeDialog> {
  @Override public Unbinder bind(Finder finder, AdvisorsElderChallengeDialog target, Object source) {
    return new AdvisorsElderChallengeDialog_ViewBinding<>(target, finder, source);
  }
}
