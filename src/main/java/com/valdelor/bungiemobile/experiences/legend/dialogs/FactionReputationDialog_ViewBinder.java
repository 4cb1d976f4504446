/*
 * Butter Knife entry point that binds a FactionReputationDialog by creating a
 * FactionReputationDialog_ViewBinding, which is returned as the Unbinder.
 */
package com.valdelor.bungiemobile.experiences.legend.dialogs;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FactionReputationDialog_ViewBinder implements ViewBinder<FactionReputationDialog> {
  @Override public Unbinder bind(Finder finder, FactionReputationDialog target, Object source) {
    return new FactionReputationDialog_ViewBinding<>(target, finder, source);
  }
}
