/*
 * Routes Butter Knife bind requests for AdvisorActivityCommonItem.ViewHolder to a new
 * AdvisorActivityCommonItem$ViewHolder_ViewBinding, which finds the holder's views and is returned
 * as the Unbinder.
 */
package com.valdelor.bungiemobile.experiences.activities.detail.items;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class AdvisorActivityCommonItem$ViewHolder_ViewBinder implements ViewBinder<AdvisorActivityCommonItem.ViewHolder> {
  @Override public Unbinder bind(Finder finder, AdvisorActivityCommonItem.ViewHolder target, Object source) {
    return new AdvisorActivityCommonItem$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
