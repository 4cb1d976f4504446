/*
 * Binds views for RecordBookRewardsFragment by creating a RecordBookRewardsFragment_ViewBinding,
 * which looks up the views in its constructor and is returned as the Unbinder that later clears
 * them.
 */
package com.valdelor.bungiemobile.experiences.books.rewards;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecordBookRewardsFragment_ViewBinder
    implements ViewBinder<RecordBookRewardsFragment> {
  @Override public Unbinder bind(Finder finder, RecordBookRewardsFragment target, Object source) {
    return new RecordBookRewardsFragment_ViewBinding<>(target, finder, source);
  }
}
