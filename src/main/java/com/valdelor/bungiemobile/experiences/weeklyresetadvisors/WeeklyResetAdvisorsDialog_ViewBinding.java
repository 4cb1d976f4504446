/*
 * Binds the dialog's pager and loading view from source during construction, checking each against
 * its expected class. unbind nulls both fields and then its own target.
 */
package com.valdelor.bungiemobile.experiences.weeklyresetadvisors;

import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.progress.AutoHideProgressBarLoadingView;

public class WeeklyResetAdvisorsDialog_ViewBinding<T extends WeeklyResetAdvisorsDialog> implements Unbinder {
  protected T target;

  public WeeklyResetAdvisorsDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.m_viewPager = finder.findRequiredViewAsType(source, R.id.WeeklyResetAdvisorsFragment_viewPager, "field 'm_viewPager'", ViewPager.class);
    target.m_loadingView = finder.findRequiredViewAsType(source, R.id.WeeklyResetAdvisorsFragment_loadingView, "field 'm_loadingView'", AutoHideProgressBarLoadingView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind finds the target already cleared and throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the references, so the dialog no longer holds views from a
    // destroyed layout.
    target.m_viewPager = null;
    target.m_loadingView = null;

    this.target = null;
  }
}
