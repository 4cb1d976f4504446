/*
 * Fills the view holder's four @BindView fields by looking up each id in the source through the
 * finder, and clears them again on unbind. The constructor keeps the target so unbind can null the
 * same fields. Unbind then drops the target, so a second unbind throws IllegalStateException.
 */
package com.valdelor.bungiemobile.experiences.stats.listitems;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.stats.views.StatsTimePlayedActivitiesListView;
import com.valdelor.bungiemobile.experiences.stats.views.StatsTimePlayedPieChartView;

public class StatsTimePlayedListItem$ViewHolder_ViewBinding<T extends StatsTimePlayedListItem.ViewHolder> implements Unbinder {
  protected T target;

  public StatsTimePlayedListItem$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted field name is passed with each required lookup so a failed lookup can name the
    // field it was for.
    target.m_pieChart = finder.findRequiredViewAsType(source, R.id.StatsTimePlayed_pieChart, "field 'm_pieChart'", StatsTimePlayedPieChartView.class);
    target.m_activitiesList = finder.findRequiredViewAsType(source, R.id.StatsTimePlayed_activitiesList, "field 'm_activitiesList'", StatsTimePlayedActivitiesListView.class);
    target.m_timePlayedTextView = finder.findRequiredViewAsType(source, R.id.StatsTimePlayed_timePlayed, "field 'm_timePlayedTextView'", TextView.class);
    // The header is bound as a plain View, so no class is given for a type check.
    target.m_headerView = finder.findRequiredView(source, R.id.StatsTimePlayed_header, "field 'm_headerView'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_pieChart = null;
    target.m_activitiesList = null;
    target.m_timePlayedTextView = null;
    target.m_headerView = null;

    // Clearing the target is what makes any later unbind call fail the null check above.
    this.target = null;
  }
}
