/*
 * Lets ButterKnife bind a PgcrFragment by handing the fragment, finder and source to a new
 * PgcrFragment_ViewBinding, which does the lookups.
 */
package com.valdelor.bungiemobile.experiences.pgcr;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PgcrFragment_ViewBinder implements ViewBinder<PgcrFragment> {
  @Override public Unbinder bind(Finder finder, PgcrFragment target, Object source) {
    return new PgcrFragment_ViewBinding<>(target, finder, source);
  }
}
