/*
 * A view binder for the activities fragment: bind delegates to a new
 * AdvisorActivitiesFragment_ViewBinding and returns it as the Unbinder.
 */
package com.valdelor.bungiemobile.experiences.activities.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdvisorActivitiesFragment_ViewBinder implements ViewBinder<AdvisorActivitiesFragment> {
  @Override
  public Unbinder bind(Finder finder, AdvisorActivitiesFragment target, Object source) {
    return new AdvisorActivitiesFragment_ViewBinding<>(target, finder, source);
  }
}
