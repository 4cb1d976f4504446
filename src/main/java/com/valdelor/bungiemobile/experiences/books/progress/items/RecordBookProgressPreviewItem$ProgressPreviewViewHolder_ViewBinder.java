/*
 * Connects a ProgressPreviewViewHolder to its view lookups. bind creates the binding object, which
 * fills the holder's three fields immediately, and returns it as the Unbinder for releasing them.
 */
package com.valdelor.bungiemobile.experiences.books.progress.items;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecordBookProgressPreviewItem$ProgressPreviewViewHolder_ViewBinder implements ViewBinder<RecordBookProgressPreviewItem.ProgressPreviewViewHolder> {
  @Override
  public Unbinder bind(Finder finder, RecordBookProgressPreviewItem.ProgressPreviewViewHolder target,
      Object source) {
    return new RecordBookProgressPreviewItem$ProgressPreviewViewHolder_ViewBinding<>(target, finder, source);
  }
}
