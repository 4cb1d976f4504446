/*
 * Connects a BookProgressViewHolder to its view lookups. bind passes the finder, target and source
 * to a new binding object, which fills the holder's fields at once and is returned as the Unbinder
 * that clears them later.
 */
package com.valdelor.bungiemobile.experiences.books.progress.items;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecordBookProgressItem$BookProgressViewHolder_ViewBinder implements ViewBinder<RecordBookProgressItem.BookProgressViewHolder> {
  @Override
  public Unbinder bind(Finder finder, RecordBookProgressItem.BookProgressViewHolder target,
      Object source) {
    return new RecordBookProgressItem$BookProgressViewHolder_ViewBinding<>(target, finder, source);
  }
}
