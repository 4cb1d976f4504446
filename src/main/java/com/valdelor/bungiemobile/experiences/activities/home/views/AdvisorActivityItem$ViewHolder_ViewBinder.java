/*
 * Gives Butter Knife the binder for AdvisorActivityItem.ViewHolder; bind only constructs the
 * matching ViewBinding, which looks up the holder's views and later clears them.
 */
package com.valdelor.bungiemobile.experiences.activities.home.views;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdvisorActivityItem$ViewHolder_ViewBinder implements ViewBinder<AdvisorActivityItem.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, AdvisorActivityItem.ViewHolder target, Object source) {
    return new AdvisorActivityItem$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
