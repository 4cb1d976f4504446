/*
 * ButterKnife binder for the event page's six required views: the banner and icon images, the
 * title and subtitle text, the section layout and the time-remaining view. Each is looked up as
 * required and cast to its field's type, so a missing view or a view of the wrong class fails
 * binding. unbind nulls all six fields so the fragment stops referencing them once the view is
 * released.
 */
package com.valdelor.bungiemobile.misc.weeklyresetadvisors.pages.event;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.experiences.advisors.views.AdvisorsTimeRemainingView;
import com.valdelor.bungiemobile.experiences.common.views.layouts.LinearAdapterLayout;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class WeeklyResetAdvisorsEventFragment$$ViewBinder<T extends com.valdelor.bungiemobile.misc.weeklyresetadvisors.pages.event.WeeklyResetAdvisorsEventFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131625202, "field 'm_bannerImageView'");
    target.m_bannerImageView = (LoaderImageView) finder.castView(view, 2131625202, "field 'm_bannerImageView'");
    view = finder.findRequiredView(source, 2131625203, "field 'm_iconImageView'");
    target.m_iconImageView = (LoaderImageView) finder.castView(view, 2131625203, "field 'm_iconImageView'");
    view = finder.findRequiredView(source, 2131625204, "field 'm_titleTextView'");
    target.m_titleTextView = (TextView) finder.castView(view, 2131625204, "field 'm_titleTextView'");
    view = finder.findRequiredView(source, 2131625205, "field 'm_subtitleTextView'");
    target.m_subtitleTextView = (TextView) finder.castView(view, 2131625205, "field 'm_subtitleTextView'");
    view = finder.findRequiredView(source, 2131625207, "field 'm_layout'");
    target.m_layout = (LinearAdapterLayout) finder.castView(view, 2131625207, "field 'm_layout'");
    view = finder.findRequiredView(source, 2131625206, "field 'm_timeRemainingView'");
    // The time-remaining view is bound last. Field order here does not affect the fragment, since
    // all fields are set before bind returns.
    target.m_timeRemainingView = (AdvisorsTimeRemainingView) finder.castView(view, 2131625206, "field 'm_timeRemainingView'");
  }

  @Override
  public void unbind(T target) {
    // Each field set in bind is cleared here. A new bound field needs a matching line in both
    // methods.
    target.m_bannerImageView = null;
    target.m_iconImageView = null;
    target.m_titleTextView = null;
    target.m_subtitleTextView = null;
    target.m_layout = null;
    target.m_timeRemainingView = null;
  }
}
