/*
 * Connects RecordBookRankRewardItem.RankRewardViewHolder to its view lookups. bind creates a
 * binding whose constructor fills the holder's four view fields, and that binding is returned as
 * the Unbinder.
 */
package com.valdelor.bungiemobile.experiences.books.rewards.items;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecordBookRankRewardItem$RankRewardViewHolder_ViewBinder
    implements ViewBinder<RecordBookRankRewardItem.RankRewardViewHolder> {
  @Override
  public Unbinder bind(Finder finder, RecordBookRankRewardItem.RankRewardViewHolder target,
      Object source) {
    return new RecordBookRankRewardItem$RankRewardViewHolder_ViewBinding<>(target, finder, source);
  }
}
