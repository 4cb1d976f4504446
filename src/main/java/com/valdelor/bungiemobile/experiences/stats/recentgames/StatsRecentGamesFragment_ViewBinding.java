/*
 * Assigns the fragment's two view fields from the source on construction and clears them on
 * unbind. The RecyclerView is required and must be present. The details container is optional and
 * is left null when the layout lacks it.
 */
package com.valdelor.bungiemobile.experiences.stats.recentgames;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;

public class StatsRecentGamesFragment_ViewBinding<T extends StatsRecentGamesFragment> implements Unbinder {
  protected T target;

  public StatsRecentGamesFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.m_recyclerView = finder.findRequiredViewAsType(source, R.id.RECYCLERVIEW, "field 'm_recyclerView'", RecyclerView.class);
    target.m_detailsContainer = finder.findOptionalView(source, R.id.DETAILS_CONTAINER);
  }

  @Override public void unbind() {
    T target = this.target;
    // Nulling target after the first call makes a second unbind throw instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_recyclerView = null;
    target.m_detailsContainer = null;

    this.target = null;
  }
}
