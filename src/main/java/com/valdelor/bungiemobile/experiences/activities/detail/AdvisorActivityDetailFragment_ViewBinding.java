/*
 * Butter Knife binding for AdvisorActivityDetailFragment: the constructor finds the
 * R.id.recyclerView view in the source and assigns it to the fragment's m_recyclerView, and unbind
 * nulls that field and forgets the target.
 */
package com.valdelor.bungiemobile.experiences.activities.detail;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;

// Generated code from Butter Knife (written from AdvisorActivityDetailFragment's @BindView fields; the class its AdvisorActivityDetailFragment_ViewBinder names).
public class AdvisorActivityDetailFragment_ViewBinding<T extends AdvisorActivityDetailFragment> implements Unbinder {
  protected T target;

  public AdvisorActivityDetailFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.m_recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'm_recyclerView'", RecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind finds the target already cleared and throws, so each binding can be unbound
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_recyclerView = null;

    this.target = null;
  }
}
