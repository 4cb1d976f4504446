/*
 * Gives ButterKnife a binding for the fragment by building an
 * AdvisorsReputationsPageFragment_ViewBinding for the target and its view source. That binding is
 * returned as the Unbinder that later clears it.
 */
package com.valdelor.bungiemobile.experiences.advisors.reputation;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdvisorsReputationsPageFragment_ViewBinder implements ViewBinder<AdvisorsReputationsPageFragment> {
  @Override
  public Unbinder bind(Finder finder, AdvisorsReputationsPageFragment target, Object source) {
    return new AdvisorsReputationsPageFragment_ViewBinding<>(target, finder, source);
  }
}
