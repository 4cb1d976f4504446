/*
 * Lets ButterKnife bind TriumphsFragment's annotated views by creating a
 * TriumphsFragment_ViewBinding for the given target and source; the returned Unbinder releases
 * them.
 */
package com.valdelor.bungiemobile.experiences.profile.triumphs;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TriumphsFragment_ViewBinder implements ViewBinder<TriumphsFragment> {
  @Override
  public Unbinder bind(Finder finder, TriumphsFragment target, Object source) {
    return new TriumphsFragment_ViewBinding<>(target, finder, source);
  }
}
