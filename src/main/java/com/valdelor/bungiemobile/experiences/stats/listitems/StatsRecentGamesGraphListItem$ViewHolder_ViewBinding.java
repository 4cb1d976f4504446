/*
 * Finds the six views of the recent-games graph row by id and stores them in the view holder's
 * fields, casting the tabs, graph and text views to their view classes. unbind reverses this by
 * nulling every field and its own target reference.
 */
package com.valdelor.bungiemobile.experiences.stats.listitems;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.tabs.TorrinoTabsView;
import com.valdelor.bungiemobile.experiences.stats.views.StatsRecentGamesGraphView;

public class StatsRecentGamesGraphListItem$ViewHolder_ViewBinding<T extends StatsRecentGamesGraphListItem.ViewHolder> implements Unbinder {
  protected T target;

  public StatsRecentGamesGraphListItem$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, when the id is missing from the
    // layout or the view has another class. The layout must therefore hold each id with a matching
    // view type.
    target.m_tabsView = finder.findRequiredViewAsType(source, R.id.StatsRecentGamesGraphListItem_ViewHolder_tabs, "field 'm_tabsView'", TorrinoTabsView.class);
    target.m_graph = finder.findRequiredViewAsType(source, R.id.StatsRecentGamesGraphListItem_ViewHolder_graph, "field 'm_graph'", StatsRecentGamesGraphView.class);
    target.m_recentKdTextView = finder.findRequiredViewAsType(source, R.id.StatsRecentGamesGraphListItem_ViewHolder_graph_recent, "field 'm_recentKdTextView'", TextView.class);
    target.m_highKdTextView = finder.findRequiredViewAsType(source, R.id.StatsRecentGamesGraphListItem_ViewHolder_graph_high, "field 'm_highKdTextView'", TextView.class);
    target.m_allTimeKdTextView = finder.findRequiredViewAsType(source, R.id.StatsRecentGamesGraphListItem_ViewHolder_graph_all_time, "field 'm_allTimeKdTextView'", TextView.class);
    target.m_headerView = finder.findRequiredView(source, R.id.StatsRecentGamesGraphListItem_ViewHolder_header, "field 'm_headerView'");
  }

  @Override public void unbind() {
    T target = this.target;
    // A cleared target marks this binding as spent, so calling unbind twice throws rather than
    // nulling the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_tabsView = null;
    target.m_graph = null;
    target.m_recentKdTextView = null;
    target.m_highKdTextView = null;
    target.m_allTimeKdTextView = null;
    target.m_headerView = null;

    this.target = null;
  }
}
