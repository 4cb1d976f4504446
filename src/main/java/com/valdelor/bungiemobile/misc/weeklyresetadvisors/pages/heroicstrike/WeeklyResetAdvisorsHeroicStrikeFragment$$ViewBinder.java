/*
 * Attaches the fragment's periodic activity view by its resource id on bind and drops the
 * reference on unbind.
 */
package com.valdelor.bungiemobile.misc.weeklyresetadvisors.pages.heroicstrike;

import android.view.View;

import butterknife.ButterKnife;

public class WeeklyResetAdvisorsHeroicStrikeFragment$$ViewBinder<T extends com.valdelor.bungiemobile.misc.weeklyresetadvisors.pages.heroicstrike.WeeklyResetAdvisorsHeroicStrikeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view = null;
    // findRequiredView is used, so the inflated layout must contain a view with this id.
    view = finder.findRequiredView(source, 2131625200, "field 'm_perioidActivityView'");
    target.m_perioidActivityView = view;
  }

  @Override
  public void unbind(T target) {
    // Clearing the field keeps the fragment from holding on to the old view after unbind.
    target.m_perioidActivityView = null;
  }
}
