/*
 * Binds and releases the two StatsHistoricalStatView fields of the historical-stats row holder.
 * The constructor stores the target and looks up both views in the source. unbind nulls both
 * fields and the target, so a second unbind throws IllegalStateException.
 */
package com.valdelor.bungiemobile.experiences.stats.statshome.listitems;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R2;
import com.valdelor.bungiemobile.experiences.stats.views.StatsHistoricalStatView;

public class StatsHomeHistoricalStatsListItem$ViewHolder_ViewBinding<T extends StatsHomeHistoricalStatsListItem.ViewHolder> implements Unbinder {
  protected T target;

  public StatsHomeHistoricalStatsListItem$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name appears in that error message.
    target.m_historicalStatView0 = finder.findRequiredViewAsType(source, R2.id.full_list_item_stats_historical_stats_left_stat, "field 'm_historicalStatView0'", StatsHistoricalStatView.class);
    target.m_historicalStatView1 = finder.findRequiredViewAsType(source, R2.id.full_list_item_stats_historical_stats_right_stat, "field 'm_historicalStatView1'", StatsHistoricalStatView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_historicalStatView0 = null;
    target.m_historicalStatView1 = null;

    this.target = null;
  }
}
