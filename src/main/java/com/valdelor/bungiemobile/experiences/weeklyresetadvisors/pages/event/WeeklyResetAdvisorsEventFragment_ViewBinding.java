/*
 * Finds the fragment's six views by resource id in the constructor and assigns them to its fields,
 * then sets them back to null in unbind. Every lookup is required, so a layout that lacks any of
 * the ids, or holds a view of the wrong type, makes construction fail. The target is kept only so
 * that unbind can reach it, and unbind may run only once.
 */
package com.valdelor.bungiemobile.experiences.weeklyresetadvisors.pages.event;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.advisors.views.AdvisorsTimeRemainingView;
import com.valdelor.bungiemobile.experiences.common.views.layouts.LinearAdapterLayout;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class WeeklyResetAdvisorsEventFragment_ViewBinding<T extends WeeklyResetAdvisorsEventFragment> implements Unbinder {
  /**
   * Set to null by unbind, and that null marks the binding as already cleared.
   */
  protected T target;

  public WeeklyResetAdvisorsEventFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted field name goes into the error message raised when the view is missing.
    target.m_bannerImageView = finder.findRequiredViewAsType(source, R.id.advisors_weekly_reset_event_imageview_banner, "field 'm_bannerImageView'", LoaderImageView.class);
    target.m_iconImageView = finder.findRequiredViewAsType(source, R.id.advisors_weekly_reset_event_imageview_icon, "field 'm_iconImageView'", LoaderImageView.class);
    target.m_titleTextView = finder.findRequiredViewAsType(source, R.id.advisors_weekly_reset_event_textview_event_title, "field 'm_titleTextView'", TextView.class);
    target.m_subtitleTextView = finder.findRequiredViewAsType(source, R.id.advisors_weekly_reset_event_textview_event_subtitle, "field 'm_subtitleTextView'", TextView.class);
    target.m_layout = finder.findRequiredViewAsType(source, R.id.advisors_weekly_reset_event_linearadapterlayout_list, "field 'm_layout'", LinearAdapterLayout.class);
    target.m_timeRemainingView = finder.findRequiredViewAsType(source, R.id.advisors_weekly_reset_event_advisorsTimeRemainingView, "field 'm_timeRemainingView'", AdvisorsTimeRemainingView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the fragment's references to views that may already be destroyed.
    target.m_bannerImageView = null;
    target.m_iconImageView = null;
    target.m_titleTextView = null;
    target.m_subtitleTextView = null;
    target.m_layout = null;
    target.m_timeRemainingView = null;

    this.target = null;
  }
}
