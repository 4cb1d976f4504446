/*
 * Gives ButterKnife a factory that binds an AdapterViewFragment's tab and pager views by building
 * an AdapterViewFragment_ViewBinding for the source.
 */
package com.valdelor.bungiemobile.experiences.common.base.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdapterViewFragment_ViewBinder implements ViewBinder<AdapterViewFragment> {
  @Override public Unbinder bind(Finder finder, AdapterViewFragment target, Object source) {
    return new AdapterViewFragment_ViewBinding<>(target, finder, source);
  }
}
