/*
 * Creates a TriumphsPageFragment_ViewBinding for a fragment and source, returning it as the
 * Unbinder that releases those views.
 */
package com.valdelor.bungiemobile.experiences.profile.triumphs.page;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TriumphsPageFragment_ViewBinder implements ViewBinder<TriumphsPageFragment> {
  @Override
  public Unbinder bind(Finder finder, TriumphsPageFragment target, Object source) {
    return new TriumphsPageFragment_ViewBinding<>(target, finder, source);
  }
}
