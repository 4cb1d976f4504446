/*
 * Answers ButterKnife's bind request for a RecordBookRecordRewardViewHolder by creating a binding
 * object. That object assigns the holder's views and is returned as its Unbinder.
 */
package com.valdelor.bungiemobile.experiences.books.rewards.viewholders;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecordBookRecordRewardViewHolder_ViewBinder implements ViewBinder<RecordBookRecordRewardViewHolder> {
  @Override public Unbinder bind(Finder finder, RecordBookRecordRewardViewHolder target, Object source) {
    return new RecordBookRecordRewardViewHolder_ViewBinding<>(target, finder, source);
  }
}
