/*
 * Butter Knife entry point for LoginDialog: bind creates a LoginDialog_ViewBinding, whose
 * constructor looks up the views and whose unbind clears them.
 */
package com.valdelor.bungiemobile.experiences.login.dialogs;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("ALL")
public final class LoginDialog_ViewBinder implements ViewBinder<com.valdelor.bungiemobile.experiences.login.dialogs.LoginDialog> {
  @Override
  public Unbinder bind(Finder finder, com.valdelor.bungiemobile.experiences.login.dialogs.LoginDialog target, Object source) {
    return new LoginDialog_ViewBinding<>(target, finder, source);
  }
}
