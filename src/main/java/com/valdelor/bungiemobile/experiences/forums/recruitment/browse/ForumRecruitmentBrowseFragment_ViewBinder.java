/*
 * Binds a ForumRecruitmentBrowseFragment for ButterKnife by handing the fragment and its source
 * view to ForumRecruitmentBrowseFragment_ViewBinding.
 */
package com.valdelor.bungiemobile.experiences.forums.recruitment.browse;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForumRecruitmentBrowseFragment_ViewBinder implements ViewBinder<ForumRecruitmentBrowseFragment> {
    @Override
    public Unbinder bind(Finder finder, ForumRecruitmentBrowseFragment target, Object source) {
        // The returned Unbinder comes from that binding, and a source that is not a View fails the
        // cast.
        return new ForumRecruitmentBrowseFragment_ViewBinding(target, (View) source);
    }
}
