/*
 * Binds a HistoricalStatDialogFragment by passing the target, the finder and the source to
 * HistoricalStatDialogFragment_ViewBinding.
 */
package com.valdelor.bungiemobile.experiences.stats;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HistoricalStatDialogFragment_ViewBinder implements ViewBinder<HistoricalStatDialogFragment> {
  @Override public Unbinder bind(Finder finder, HistoricalStatDialogFragment target, Object source) {
    return new HistoricalStatDialogFragment_ViewBinding<>(target, finder, source);
  }
}
