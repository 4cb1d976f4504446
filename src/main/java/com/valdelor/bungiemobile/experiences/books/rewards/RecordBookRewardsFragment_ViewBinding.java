/*
 * Looks up a RecordBookRewardsFragment's recycler view, stores it in m_recyclerView, and clears
 * that field again on unbind.
 */
package com.valdelor.bungiemobile.experiences.books.rewards;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.ConfigRecyclerView;

public class RecordBookRewardsFragment_ViewBinding<T extends RecordBookRewardsFragment> implements Unbinder {
  protected T target;

  public RecordBookRewardsFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The lookup is required and typed, so a missing or wrongly typed recycler_view fails here
    // rather than at first use.
    target.m_recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'm_recyclerView'", ConfigRecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call throws because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_recyclerView = null;

    this.target = null;
  }
}
