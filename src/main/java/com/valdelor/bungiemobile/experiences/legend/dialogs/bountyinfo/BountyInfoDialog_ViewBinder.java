/*
 * Butterknife entry point for BountyInfoDialog: each bind call builds a new
 * BountyInfoDialog_ViewBinding, which looks up the dialog's views and returns itself as the
 * Unbinder.
 */
package com.valdelor.bungiemobile.experiences.legend.dialogs.bountyinfo;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BountyInfoDialog_ViewBinder implements ViewBinder<BountyInfoDialog> {
  @Override
  public Unbinder bind(Finder finder, BountyInfoDialog target, Object source) {
    return new BountyInfoDialog_ViewBinding<>(target, finder, source);
  }
}
