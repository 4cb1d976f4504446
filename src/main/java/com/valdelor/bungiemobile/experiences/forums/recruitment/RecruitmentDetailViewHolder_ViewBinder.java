/*
 * Binds a RecruitmentDetailViewHolder for ButterKnife by creating a
 * RecruitmentDetailViewHolder_ViewBinding from the holder and its source view.
 */
package com.valdelor.bungiemobile.experiences.forums.recruitment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecruitmentDetailViewHolder_ViewBinder implements ViewBinder<RecruitmentDetailViewHolder> {
    @Override
    public Unbinder bind(Finder finder, RecruitmentDetailViewHolder target, Object source) {
        // The cast requires the source to be a View; anything else throws ClassCastException.
        return new RecruitmentDetailViewHolder_ViewBinding(target, (View) source);
    }
}
