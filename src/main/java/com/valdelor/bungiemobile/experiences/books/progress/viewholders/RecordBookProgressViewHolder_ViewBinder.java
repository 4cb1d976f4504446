/*
 * Bridges ButterKnife's bind call to RecordBookProgressViewHolder_ViewBinding, which looks up the
 * holder's views as soon as it is created and is returned as the Unbinder.
 */
package com.valdelor.bungiemobile.experiences.books.progress.viewholders;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecordBookProgressViewHolder_ViewBinder implements ViewBinder<RecordBookProgressViewHolder> {
  @Override
  public Unbinder bind(Finder finder, RecordBookProgressViewHolder target, Object source) {
    return new RecordBookProgressViewHolder_ViewBinding<>(target, finder, source);
  }
}
