/*
 * Bridges ButterKnife's bind call to RecordBookTimeRemainingViewHolder_ViewBinding, which fills
 * the holder's two TextViews when created and is returned as the Unbinder.
 */
package com.valdelor.bungiemobile.experiences.books.progress.viewholders;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecordBookTimeRemainingViewHolder_ViewBinder implements ViewBinder<RecordBookTimeRemainingViewHolder> {
  @Override
  public Unbinder bind(Finder finder, RecordBookTimeRemainingViewHolder target, Object source) {
    return new RecordBookTimeRemainingViewHolder_ViewBinding<>(target, finder, source);
  }
}
