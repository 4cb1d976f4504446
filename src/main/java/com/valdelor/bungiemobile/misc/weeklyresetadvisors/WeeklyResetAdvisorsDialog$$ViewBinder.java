/*
 * Binds the dialog's pager and loading view by finding two required views by numeric id in the
 * source and casting each to its field's type. If a view is missing, findRequiredView raises an
 * error that names the field. unbind sets both fields to null so the dialog no longer holds the
 * views.
 */
package com.valdelor.bungiemobile.misc.weeklyresetadvisors;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.experiences.common.views.progress.AutoHideProgressBarLoadingView;

public class WeeklyResetAdvisorsDialog$$ViewBinder<T extends WeeklyResetAdvisorsDialog> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, 2131625198, "field 'm_viewPager'");
        target.m_viewPager = (ViewPager) finder.castView(view, 2131625198, "field 'm_viewPager'");
        view = (View) finder.findRequiredView(source, 2131625199, "field 'm_loadingView'");
        target.m_loadingView = (AutoHideProgressBarLoadingView) finder.castView(view, 2131625199, "field 'm_loadingView'");
    }

    @Override public void unbind(T target) {
        target.m_viewPager = null;
        target.m_loadingView = null;
    }
}
