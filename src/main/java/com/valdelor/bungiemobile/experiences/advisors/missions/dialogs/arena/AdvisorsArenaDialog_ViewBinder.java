package com.valdelor.bungiemobile.experiences.advisors.missions.dialogs.arena;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * An implementation of {@link ViewBinder} that provides the binding for {@link AdvisorsArenaDialog}.
 */
public final class AdvisorsArenaDialog_ViewBinder implements ViewBinder<AdvisorsArenaDialog> {
  /**
   * Each bind creates a new binding. Its unbind clears the fields it set.
   */
  @Override public Unbinder bind(Finder finder, AdvisorsArenaDialog target, Object source) {
    return new AdvisorsArenaDialog_ViewBinding<>(target, finder, source);
  }
}
