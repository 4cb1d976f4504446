/*
 * Implements ButterKnife's ViewBinder for NavDrawerFragment. bind ignores the Finder, casts the
 * source to a View and returns a new NavDrawerFragment_ViewBinding built from the target and that
 * view as the Unbinder.
 */
package com.valdelor.bungiemobile.experiences.navdrawer;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NavDrawerFragment_ViewBinder implements ViewBinder<NavDrawerFragment> {
  @Override public Unbinder bind(Finder finder, NavDrawerFragment target, Object source) {
    return new NavDrawerFragment_ViewBinding(target, (View) source);
  }
}
