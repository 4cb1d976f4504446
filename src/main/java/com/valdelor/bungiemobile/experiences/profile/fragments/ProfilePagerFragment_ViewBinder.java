/*
 * Butter Knife entry point for ProfilePagerFragment: bind creates a
 * ProfilePagerFragment_ViewBinding, which does the view lookups and is returned as the Unbinder.
 */
package com.valdelor.bungiemobile.experiences.profile.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class ProfilePagerFragment_ViewBinder implements ViewBinder<ProfilePagerFragment> {
  @Override public Unbinder bind(final Finder finder, final ProfilePagerFragment target, Object source) {
    return new ProfilePagerFragment_ViewBinding<>(target, finder, source);
  }
}
