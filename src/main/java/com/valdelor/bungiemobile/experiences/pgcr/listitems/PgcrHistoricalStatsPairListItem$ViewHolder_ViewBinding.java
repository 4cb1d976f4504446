/*
 * Finds the two stat views of a stats-pair row in the source, checks their type and stores them on
 * the holder, and unbind nulls both fields again. A missing id or a wrong view type fails while
 * the binding is being built. Unbind works only once: after it drops the target, a second call
 * throws.
 */
package com.valdelor.bungiemobile.experiences.pgcr.listitems;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.stats.views.StatsHistoricalStatView;

public class PgcrHistoricalStatsPairListItem$ViewHolder_ViewBinding<T extends PgcrHistoricalStatsPairListItem.ViewHolder> implements Unbinder {
  protected T target;

  public PgcrHistoricalStatsPairListItem$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.m_historicalStatView0 = finder.findRequiredViewAsType(source, R.id.STATS_HOME_stats_home_item_layout_character_inventory_view, "field 'm_historicalStatView0'", StatsHistoricalStatView.class);
    target.m_historicalStatView1 = finder.findRequiredViewAsType(source, R.id.STATS_HOME_stats_home_item_layout_lore_view, "field 'm_historicalStatView1'", StatsHistoricalStatView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_historicalStatView0 = null;
    target.m_historicalStatView1 = null;

    this.target = null;
  }
}
