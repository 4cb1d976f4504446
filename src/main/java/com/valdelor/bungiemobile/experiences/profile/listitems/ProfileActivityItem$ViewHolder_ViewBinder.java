/*
 * Butter Knife entry point for ProfileActivityItem.ViewHolder. bind returns a
 * ProfileActivityItem$ViewHolder_ViewBinding that finds the holder's views and serves as the
 * Unbinder.
 */
package com.valdelor.bungiemobile.experiences.profile.listitems;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class ProfileActivityItem$ViewHolder_ViewBinder implements ViewBinder<ProfileActivityItem.ViewHolder> {
  @Override public Unbinder bind(final Finder finder, final ProfileActivityItem.ViewHolder target, Object source) {
    return new ProfileActivityItem$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
