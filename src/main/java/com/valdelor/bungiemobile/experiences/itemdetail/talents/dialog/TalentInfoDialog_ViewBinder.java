/*
 * Creates the view binding for a TalentInfoDialog, and the returned Unbinder clears those views
 * again.
 */
package com.valdelor.bungiemobile.experiences.itemdetail.talents.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("ALL")
public final class TalentInfoDialog_ViewBinder implements ViewBinder<TalentInfoDialog> {
  @Override public Unbinder bind(final Finder finder, final TalentInfoDialog target, Object source) {
    return new TalentInfoDialog_ViewBinding<>(target, finder, source);
  }
}
