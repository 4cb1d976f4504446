/*
 * Binds a ProfileFragment's views from a source by creating a ProfileFragment_ViewBinding, which
 * also serves as the Unbinder.
 */
package com.valdelor.bungiemobile.experiences.profile.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProfileFragment_ViewBinder implements ViewBinder<ProfileFragment> {
  @Override public Unbinder bind(Finder finder, ProfileFragment target, Object source) {
    return new ProfileFragment_ViewBinding<>(target, finder, source);
  }
}
