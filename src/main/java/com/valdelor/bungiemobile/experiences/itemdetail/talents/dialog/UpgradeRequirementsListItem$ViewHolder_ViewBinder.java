/*
 * Gives the binding library its binder for UpgradeRequirementsListItem.ViewHolder: each bind call
 * returns a new ViewBinding that fills the holder's view fields and can later clear them.
 */
package com.valdelor.bungiemobile.experiences.itemdetail.talents.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UpgradeRequirementsListItem$ViewHolder_ViewBinder implements ViewBinder<UpgradeRequirementsListItem.ViewHolder> {
  @Override public Unbinder bind(Finder finder, UpgradeRequirementsListItem.ViewHolder target,
      Object source) {
    return new UpgradeRequirementsListItem$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
