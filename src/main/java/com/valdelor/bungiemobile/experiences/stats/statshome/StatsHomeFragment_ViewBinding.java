/*
 * Assigns StatsHomeFragment's list, spinner and optional spinner container from the source, and
 * sets those fields back to null on unbind.
 */
package com.valdelor.bungiemobile.experiences.stats.statshome;

import android.support.v7.widget.RecyclerView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;

public class StatsHomeFragment_ViewBinding<T extends StatsHomeFragment> implements Unbinder {
  protected T target;

  public StatsHomeFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.m_recyclerView = finder.findRequiredViewAsType(source, R.id.LIST_stats, "field 'm_recyclerView'", RecyclerView.class);
    target.m_spinner = finder.findRequiredViewAsType(source, R.id.TOP_TOOLBAR_id, "field 'm_spinner'", Spinner.class);
    // Looked up as optional, so a layout without CONTENT_spinner leaves the field null instead of
    // failing as the two required lookups would.
    target.m_spinnerContainer = finder.findOptionalView(source, R.id.CONTENT_spinner);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_recyclerView = null;
    target.m_spinner = null;
    target.m_spinnerContainer = null;

    this.target = null;
  }
}
