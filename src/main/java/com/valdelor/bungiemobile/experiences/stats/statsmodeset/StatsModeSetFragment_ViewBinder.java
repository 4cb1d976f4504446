/*
 * Butter Knife binder that binds the fragment's views by creating a
 * StatsModeSetFragment_ViewBinding for the given target and source.
 */
package com.valdelor.bungiemobile.experiences.stats.statsmodeset;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StatsModeSetFragment_ViewBinder implements ViewBinder<StatsModeSetFragment> {
  @Override
  public Unbinder bind(Finder finder, StatsModeSetFragment target, Object source) {
    return new StatsModeSetFragment_ViewBinding<>(target, finder, source);
  }
}
