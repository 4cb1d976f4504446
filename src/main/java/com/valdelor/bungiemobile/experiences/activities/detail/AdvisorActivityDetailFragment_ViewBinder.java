/*
 * Connects AdvisorActivityDetailFragment to Butter Knife: each bind call builds an
 * AdvisorActivityDetailFragment_ViewBinding from the target, finder and source and returns it as
 * the Unbinder.
 */
package com.valdelor.bungiemobile.experiences.activities.detail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class AdvisorActivityDetailFragment_ViewBinder implements ViewBinder<AdvisorActivityDetailFragment> {
  @Override public Unbinder bind(Finder finder, AdvisorActivityDetailFragment target, Object source) {
    return new AdvisorActivityDetailFragment_ViewBinding<>(target, finder, source);
  }
}
