/*
 * Gives ButterKnife the binding for this fragment: bind creates an
 * AdvisorsBountiesPageFragment_ViewBinding for the target and returns it as the Unbinder that
 * later releases it.
 */
package com.valdelor.bungiemobile.experiences.advisors.bounties;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdvisorsBountiesPageFragment_ViewBinder implements ViewBinder<AdvisorsBountiesPageFragment> {
  @Override public Unbinder bind(Finder finder, AdvisorsBountiesPageFragment target, Object source) {
    return new AdvisorsBountiesPageFragment_ViewBinding<>(target, finder, source);
  }
}
