/*
 * Butter Knife binder for NoProfileFragment: bind creates a NoProfileFragment_ViewBinding, which
 * finds the fragment's views in source, and returns it as the Unbinder.
 */
package com.valdelor.bungiemobile.experiences.profile.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NoProfileFragment_ViewBinder implements ViewBinder<NoProfileFragment> {
  @Override public Unbinder bind(Finder finder, NoProfileFragment target, Object source) {
    return new NoProfileFragment_ViewBinding<>(target, finder, source);
  }
}
