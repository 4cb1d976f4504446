/*
 * Fills CareersFragment's list view and detail pane from a source view and clears them again on
 * unbind. Both lookups are optional, so a layout lacking either view leaves that field null rather
 * than failing. unbind may run only once; the binding's target is cleared afterwards.
 */
package com.valdelor.bungiemobile.experiences.careers.fragments;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;

public class CareersFragment_ViewBinding<T extends CareersFragment> implements Unbinder {
  protected T target;

  public CareersFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The recycler view is looked up as RecyclerView; the detail pane is taken as a plain View.
    target.m_recyclerView = finder.findOptionalViewAsType(source, R.id.recyclerViewList, "field 'm_recyclerView'", RecyclerView.class);
    target.m_detailsView = finder.findOptionalView(source, R.id.careers_detail);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_recyclerView = null;
    target.m_detailsView = null;

    this.target = null;
  }
}
