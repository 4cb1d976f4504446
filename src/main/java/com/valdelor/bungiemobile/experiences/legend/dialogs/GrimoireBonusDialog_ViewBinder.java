/*
 * Butter Knife entry point that binds a GrimoireBonusDialog by creating a
 * GrimoireBonusDialog_ViewBinding, which is returned as the Unbinder.
 */
package com.valdelor.bungiemobile.experiences.legend.dialogs;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GrimoireBonusDialog_ViewBinder implements ViewBinder<GrimoireBonusDialog> {
  @Override public Unbinder bind(Finder finder, GrimoireBonusDialog target, Object source) {
    return new GrimoireBonusDialog_ViewBinding<>(target, finder, source);
  }
}
