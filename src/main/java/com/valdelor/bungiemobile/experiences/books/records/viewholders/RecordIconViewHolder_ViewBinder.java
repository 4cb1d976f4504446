/*
 * Hands a RecordIconViewHolder and its view source to a new RecordIconViewHolder_ViewBinding,
 * which does the lookups and acts as the Unbinder.
 */
package com.valdelor.bungiemobile.experiences.books.records.viewholders;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecordIconViewHolder_ViewBinder implements ViewBinder<RecordIconViewHolder> {
  @Override public Unbinder bind(Finder finder, RecordIconViewHolder target, Object source) {
    return new RecordIconViewHolder_ViewBinding<>(target, finder, source);
  }
}
