/*
 * Binds a ForumRecruitmentFilterDialog for ButterKnife by returning a
 * ForumRecruitmentFilterDialog_ViewBinding over the dialog and its source view.
 */
package com.valdelor.bungiemobile.experiences.forums.recruitment.filter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForumRecruitmentFilterDialog_ViewBinder implements ViewBinder<ForumRecruitmentFilterDialog> {
    @Override
    public Unbinder bind(Finder finder, ForumRecruitmentFilterDialog target, Object source) {
        // The source is cast to View, so any non-View source throws ClassCastException.
        return new ForumRecruitmentFilterDialog_ViewBinding(target, (View) source);
    }
}
