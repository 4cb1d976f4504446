/*
 * Binds a ForumRecruitmentCreateFragment for ButterKnife by returning a
 * ForumRecruitmentCreateFragment_ViewBinding made from the fragment and the source view.
 */
package com.valdelor.bungiemobile.experiences.forums.recruitment.create;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForumRecruitmentCreateFragment_ViewBinder implements ViewBinder<ForumRecruitmentCreateFragment> {
    @Override
    public Unbinder bind(Finder finder, ForumRecruitmentCreateFragment target, Object source) {
        // The source must be a View, since the cast here throws ClassCastException for other
        // objects.
        return new ForumRecruitmentCreateFragment_ViewBinding(target, (View) source);
    }
}
