/*
 * Routes Butter Knife bind requests for AdvisorActivityIdentityItem.ViewHolder to a new binding
 * object that finds the holder's five views and is returned as the Unbinder.
 */
package com.valdelor.bungiemobile.experiences.activities.detail.items;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class AdvisorActivityIdentityItem$ViewHolder_ViewBinder implements ViewBinder<AdvisorActivityIdentityItem.ViewHolder> {
  @Override public Unbinder bind(Finder finder, AdvisorActivityIdentityItem.ViewHolder target, Object source) {
    return new AdvisorActivityIdentityItem$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
