/*
 * Butter Knife binder for RecruitmentPlatformViewHolder: bind ignores the finder and casts the
 * source to a View before building the matching ViewBinding.
 */
package com.valdelor.bungiemobile.experiences.forums.items;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecruitmentPlatformViewHolder_ViewBinder implements ViewBinder<RecruitmentPlatformViewHolder> {
  @Override public Unbinder bind(Finder finder, RecruitmentPlatformViewHolder target, Object source) {
    // The source must be a View; any other object makes this cast throw ClassCastException.
    return new RecruitmentPlatformViewHolder_ViewBinding(target, (View) source);
  }
}
