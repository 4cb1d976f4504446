/*
 * Looks up the period activity view in the source and stores it on the fragment; unbind clears it
 * and drops the target reference.
 */
package com.valdelor.bungiemobile.experiences.weeklyresetadvisors.pages.heroicstrike;

import com.valdelor.bungiemobile.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class WeeklyResetAdvisorsHeroicStrikeFragment_ViewBinding<T extends WeeklyResetAdvisorsHeroicStrikeFragment> implements Unbinder {
  protected T target;

  public WeeklyResetAdvisorsHeroicStrikeFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredView fails when the id is missing from the source.
    target.m_periodActivityView = finder.findRequiredView(source, R.id.WeeklyResetAdvisorsHeroicStrikeFragment_periodActivityView, "field 'm_periodActivityView'");
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_periodActivityView = null;

    this.target = null;
  }
}
