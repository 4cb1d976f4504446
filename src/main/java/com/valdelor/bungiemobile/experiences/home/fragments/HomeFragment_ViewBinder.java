/*
 * Implements ButterKnife's ViewBinder for HomeFragment by creating a HomeFragment_ViewBinding for
 * the target and returning it as the Unbinder.
 */
package com.valdelor.bungiemobile.experiences.home.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeFragment_ViewBinder implements ViewBinder<HomeFragment> {
  @Override
  public Unbinder bind(Finder finder, HomeFragment target, Object source) {
    return new HomeFragment_ViewBinding<>(target, finder, source);
  }
}
