/*
 * Butter Knife binding for AdvisorActivitiesFragment: the constructor fills the fragment's
 * m_recyclerView from the fragment_advisor_activities_recyclerview view in the source, and unbind
 * sets it back to null and drops the target.
 */
package com.valdelor.bungiemobile.experiences.activities.home;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;

// Generated code from Butter Knife (written from AdvisorActivitiesFragment's @BindView fields; the class its AdvisorActivitiesFragment_ViewBinder names).
public class AdvisorActivitiesFragment_ViewBinding<T extends AdvisorActivitiesFragment> implements Unbinder {
  protected T target;

  public AdvisorActivitiesFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not a RecyclerView, so a
    // wrong layout fails at bind time.
    target.m_recyclerView = finder.findRequiredViewAsType(source, R.id.fragment_advisor_activities_recyclerview, "field 'm_recyclerView'", RecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_recyclerView = null;

    this.target = null;
  }
}
