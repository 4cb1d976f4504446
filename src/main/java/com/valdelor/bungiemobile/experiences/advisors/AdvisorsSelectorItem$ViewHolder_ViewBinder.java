/*
 * Gives Butter Knife the binder for AdvisorsSelectorItem.ViewHolder; bind only constructs the
 * matching ViewBinding, which looks up the holder's views and later clears them.
 */
package com.valdelor.bungiemobile.experiences.advisors;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdvisorsSelectorItem$ViewHolder_ViewBinder implements ViewBinder<AdvisorsSelectorItem.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, AdvisorsSelectorItem.ViewHolder target, Object source) {
    return new AdvisorsSelectorItem$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
