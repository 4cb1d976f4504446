/*
 * Looks up the kills pie chart row's three child views by resource id, stores them in the holder's
 * fields, and clears them again on unbind.
 */
package com.valdelor.bungiemobile.experiences.pgcr.listitems;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.pgcr.views.PgcrChartLegendView;
import com.valdelor.bungiemobile.experiences.stats.views.StatsHistoricalStatView;
import com.valdelor.bungiemobile.experiences.stats.views.StatsTimePlayedPieChartView;

public class PgcrKillsPieChartListItem$ViewHolder_ViewBinding<T extends PgcrKillsPieChartListItem.ViewHolder> implements Unbinder {
  protected T target;

  public PgcrKillsPieChartListItem$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails, naming the quoted field in its error, if the layout lacks that id or the
    // view found is not of the expected type.
    target.m_pieChart = finder.findRequiredViewAsType(source, R.id.pgcr_pie_chart, "field 'm_pieChart'", StatsTimePlayedPieChartView.class);
    target.m_statsValueView = finder.findRequiredViewAsType(source, R.id.pgcr_stats_value_view, "field 'm_statsValueView'", StatsHistoricalStatView.class);
    target.m_legendView = finder.findRequiredViewAsType(source, R.id.pgcr_chart_legend_view, "field 'm_legendView'", PgcrChartLegendView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_pieChart = null;
    target.m_statsValueView = null;
    target.m_legendView = null;

    this.target = null;
  }
}
