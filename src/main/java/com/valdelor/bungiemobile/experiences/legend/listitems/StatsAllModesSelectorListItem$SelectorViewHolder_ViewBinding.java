/*
 * Fills the four view fields of a SelectorViewHolder by looking up required views from the given
 * source, and clears them again on unbind. Each lookup requires its view to exist with the stated
 * type, so a layout without one of these ids fails when the holder is created.
 */
package com.valdelor.bungiemobile.experiences.legend.listitems;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.stats.overview.view.LegendStatsOverviewPieChart;

public class StatsAllModesSelectorListItem$SelectorViewHolder_ViewBinding<T extends StatsAllModesSelectorListItem.SelectorViewHolder> implements Unbinder {
  /**
   * Set to null by unbind; a null value here means the bindings are already cleared.
   */
  protected T target;

  public StatsAllModesSelectorListItem$SelectorViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.m_pieChart = finder.findRequiredViewAsType(source, R.id.legend_stats_overview_pie_chart, "field 'm_pieChart'", LegendStatsOverviewPieChart.class);
    target.m_gamesTextView = finder.findRequiredViewAsType(source, R.id.pie_chart_games_value, "field 'm_gamesTextView'", TextView.class);
    target.m_killsTextView = finder.findRequiredViewAsType(source, R.id.pie_chart_kills_value, "field 'm_killsTextView'", TextView.class);
    target.m_timePlayedTextView = finder.findRequiredViewAsType(source, R.id.pie_chart_time_played_value, "field 'm_timePlayedTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_pieChart = null;
    target.m_gamesTextView = null;
    target.m_killsTextView = null;
    target.m_timePlayedTextView = null;

    // Dropping the reference lets the holder be collected and marks this binding as used up.
    this.target = null;
  }
}
