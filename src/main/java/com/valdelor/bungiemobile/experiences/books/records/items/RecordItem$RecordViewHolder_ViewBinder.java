/*
 * Lets ButterKnife bind a RecordItem.RecordViewHolder by returning a ViewBinding that looks up the
 * row's views and can later clear them.
 */
package com.valdelor.bungiemobile.experiences.books.records.items;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecordItem$RecordViewHolder_ViewBinder implements ViewBinder<RecordItem.RecordViewHolder> {
  @Override
  public Unbinder bind(Finder finder, RecordItem.RecordViewHolder target, Object source) {
    return new RecordItem$RecordViewHolder_ViewBinding<>(target, finder, source);
  }
}
