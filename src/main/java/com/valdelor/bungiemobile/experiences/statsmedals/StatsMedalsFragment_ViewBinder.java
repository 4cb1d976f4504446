/*
 * Lets ButterKnife bind StatsMedalsFragment's @BindView fields by returning a
 * StatsMedalsFragment_ViewBinding for the given target, finder and source.
 */
package com.valdelor.bungiemobile.experiences.statsmedals;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StatsMedalsFragment_ViewBinder implements ViewBinder<StatsMedalsFragment> {
  @Override public Unbinder bind(Finder finder, StatsMedalsFragment target, Object source) {
    return new StatsMedalsFragment_ViewBinding<>(target, finder, source);
  }
}
