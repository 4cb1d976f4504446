/*
 * Butter Knife binder that passes the fragment, finder and source to
 * AdvisorsMissionsPageFragment_ViewBinding and returns that object as the Unbinder.
 */
package com.valdelor.bungiemobile.experiences.advisors.missions;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdvisorsMissionsPageFragment_ViewBinder implements ViewBinder<AdvisorsMissionsPageFragment> {
  @Override public Unbinder bind(Finder finder, AdvisorsMissionsPageFragment target, Object source) {
    return new AdvisorsMissionsPageFragment_ViewBinding<>(target, finder, source);
  }
}
