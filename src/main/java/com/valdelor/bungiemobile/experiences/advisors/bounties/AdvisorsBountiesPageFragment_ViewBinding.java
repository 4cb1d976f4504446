/*
 * Butter Knife binding for AdvisorsBountiesPageFragment: the generic_recyclerview view found in
 * the source becomes the fragment's m_recyclerView, and unbind clears that field and the stored
 * target so the binding holds no views afterwards.
 */
package com.valdelor.bungiemobile.experiences.advisors.bounties;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;

// Generated code from Butter Knife (written from AdvisorsBountiesPageFragment's @BindView fields; the class its AdvisorsBountiesPageFragment_ViewBinder names).
public class AdvisorsBountiesPageFragment_ViewBinding<T extends AdvisorsBountiesPageFragment> implements Unbinder {
  protected T target;

  public AdvisorsBountiesPageFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.m_recyclerView = finder.findRequiredViewAsType(source, R.id.generic_recyclerview, "field 'm_recyclerView'", RecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // The null target marks an already-unbound binding, so calling unbind twice throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_recyclerView = null;

    this.target = null;
  }
}
