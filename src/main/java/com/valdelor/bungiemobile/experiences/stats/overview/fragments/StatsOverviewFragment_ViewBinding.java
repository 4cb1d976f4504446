/*
 * Fills StatsOverviewFragment's m_listView when the binding is constructed, from the view with id
 * m_listView in the source. unbind clears that field and then the binding's own target. A binding
 * can be unbound only once; a second unbind finds no target and throws.
 */
package com.valdelor.bungiemobile.experiences.stats.overview.fragments;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;

// Generated code from Butter Knife (written from StatsOverviewFragment's @BindView fields; the class its StatsOverviewFragment_ViewBinder names).
public class StatsOverviewFragment_ViewBinding<T extends StatsOverviewFragment> implements Unbinder {
  protected T target;

  public StatsOverviewFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Throws instead of leaving the field null when the view is missing or is not a RecyclerView.
    // The quoted name appears in that error.
    target.m_listView = finder.findRequiredViewAsType(source, R.id.m_listView, "field 'm_listView'", RecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_listView = null;

    this.target = null;
  }
}
