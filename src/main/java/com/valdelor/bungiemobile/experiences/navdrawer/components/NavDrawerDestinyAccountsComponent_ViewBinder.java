/*
 * Butter Knife view binder for NavDrawerDestinyAccountsComponent: bind constructs its ViewBinding
 * from the target, finder and source, and returns that object as the Unbinder.
 */
package com.valdelor.bungiemobile.experiences.navdrawer.components;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NavDrawerDestinyAccountsComponent_ViewBinder implements ViewBinder<NavDrawerDestinyAccountsComponent> {
  @Override public Unbinder bind(final Finder finder, final NavDrawerDestinyAccountsComponent target, Object source) {
    return new NavDrawerDestinyAccountsComponent_ViewBinding<>(target, finder, source);
  }
}
