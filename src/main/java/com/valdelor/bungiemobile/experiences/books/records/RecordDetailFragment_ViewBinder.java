/*
 * Lets ButterKnife bind RecordDetailFragment by returning a ViewBinding that looks up its views
 * and can later clear them.
 */
package com.valdelor.bungiemobile.experiences.books.records;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecordDetailFragment_ViewBinder implements ViewBinder<RecordDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, RecordDetailFragment target, Object source) {
    return new RecordDetailFragment_ViewBinding<>(target, finder, source);
  }
}
