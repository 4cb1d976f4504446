/*
 * Binds views for RecordBookDetailFragment through ButterKnife: bind hands the target and source
 * to a new RecordBookDetailFragment_ViewBinding, which does the lookups.
 */
package com.valdelor.bungiemobile.experiences.books.detail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecordBookDetailFragment_ViewBinder implements ViewBinder<RecordBookDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, RecordBookDetailFragment target, Object source) {
    return new RecordBookDetailFragment_ViewBinding<>(target, finder, source);
  }
}
