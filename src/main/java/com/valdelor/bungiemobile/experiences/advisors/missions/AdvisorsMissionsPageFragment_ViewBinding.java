/*
 * Butter Knife binding for AdvisorsMissionsPageFragment: the constructor looks up
 * advisors_missions_advisors_list in the source and stores it in the fragment's m_recyclerView;
 * unbind nulls that field, then the target.
 */
package com.valdelor.bungiemobile.experiences.advisors.missions;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;

// Generated code from Butter Knife (written from AdvisorsMissionsPageFragment's @BindView fields; the class its AdvisorsMissionsPageFragment_ViewBinder names).
public class AdvisorsMissionsPageFragment_ViewBinding<T extends AdvisorsMissionsPageFragment> implements Unbinder {
  protected T target;

  public AdvisorsMissionsPageFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The source is searched through the Finder passed in, and a missing or non-RecyclerView view
    // throws instead of leaving the field null.
    target.m_recyclerView = finder.findRequiredViewAsType(source, R.id.advisors_missions_advisors_list, "field 'm_recyclerView'", RecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_recyclerView = null;

    this.target = null;
  }
}
