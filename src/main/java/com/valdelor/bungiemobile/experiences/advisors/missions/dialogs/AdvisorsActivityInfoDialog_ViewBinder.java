/*
 * Butter Knife entry point for the dialog: bind creates the view binding, which looks up the views
 * in the given source, and returns it as the Unbinder.
 */
package com.valdelor.bungiemobile.experiences.advisors.missions.dialogs;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdvisorsActivityInfoDialog_ViewBinder implements ViewBinder<AdvisorsActivityInfoDialog> {
  @Override public Unbinder bind(Finder finder, final AdvisorsActivityInfoDialog target,
      Object source) {
    return new AdvisorsActivityInfoDialog_ViewBinding<>(target, finder, source);
  }
}
