/*
 * Finds the header and activity-history views of the most-recent-game view holder by id and writes
 * them into its fields. unbind later nulls those fields and drops the held target.
 */
package com.valdelor.bungiemobile.experiences.stats.listitems;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;

public class StatsMostRecentGameListItem$ViewHolder_ViewBinding<T extends StatsMostRecentGameListItem.ViewHolder> implements Unbinder {
  protected T target;

  public StatsMostRecentGameListItem$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.m_headerView = finder.findRequiredView(source, R.id.StatsMostRecentGameListItem_ViewHolder_header, "field 'm_headerView'");
    target.m_activityHistoryView = finder.findRequiredView(source, R.id.StatsMostRecentGameListItem_ViewHolder_activity_history, "field 'm_activityHistoryView'");
  }

  @Override public void unbind() {
    T target = this.target;
    // Because this.target is nulled at the end of unbind, a second call fails here instead of
    // silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_headerView = null;
    target.m_activityHistoryView = null;

    this.target = null;
  }
}
