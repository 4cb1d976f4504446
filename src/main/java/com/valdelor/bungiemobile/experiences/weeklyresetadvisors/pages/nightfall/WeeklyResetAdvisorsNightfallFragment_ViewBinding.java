/*
 * Looks up the period activity view in the source and stores it on the fragment; unbind clears it
 * and drops the target reference.
 */
package com.valdelor.bungiemobile.experiences.weeklyresetadvisors.pages.nightfall;

import com.valdelor.bungiemobile.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class WeeklyResetAdvisorsNightfallFragment_ViewBinding<T extends WeeklyResetAdvisorsNightfallFragment> implements Unbinder {
  protected T target;

  public WeeklyResetAdvisorsNightfallFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredView fails when the id is missing from the source.
    target.m_perioidActivityView = finder.findRequiredView(source, R.id.WeeklyResetAdvisorsNightfallFragment_periodActivityView, "field 'm_perioidActivityView'");
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_perioidActivityView = null;

    this.target = null;
  }
}
