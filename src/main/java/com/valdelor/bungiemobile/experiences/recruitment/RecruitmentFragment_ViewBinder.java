/*
 * Binds a RecruitmentFragment by casting the source object to a View and passing both to
 * RecruitmentFragment_ViewBinding; the finder argument is not used.
 */
package com.valdelor.bungiemobile.experiences.recruitment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecruitmentFragment_ViewBinder implements ViewBinder<RecruitmentFragment> {
  @Override public Unbinder bind(Finder finder, RecruitmentFragment target, Object source) {
    return new RecruitmentFragment_ViewBinding(target, (View) source);
  }
}
