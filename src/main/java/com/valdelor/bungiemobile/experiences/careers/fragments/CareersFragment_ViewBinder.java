/*
 * Gives ButterKnife a binder that creates a CareersFragment_ViewBinding for a fragment and its
 * source view.
 */
package com.valdelor.bungiemobile.experiences.careers.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CareersFragment_ViewBinder implements ViewBinder<CareersFragment> {
  @Override public Unbinder bind(Finder finder, CareersFragment target, Object source) {
    return new CareersFragment_ViewBinding<>(target, finder, source);
  }
}
