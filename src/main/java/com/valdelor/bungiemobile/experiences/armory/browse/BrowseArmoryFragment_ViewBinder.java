/*
 * Butter Knife entry point that binds a BrowseArmoryFragment's views by creating a
 * BrowseArmoryFragment_ViewBinding for the given source, returned as the Unbinder that later
 * clears them.
 */
package com.valdelor.bungiemobile.experiences.armory.browse;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class BrowseArmoryFragment_ViewBinder implements ViewBinder<com.valdelor.bungiemobile.experiences.armory.browse.BrowseArmoryFragment> {
  @Override public Unbinder bind(Finder finder, com.valdelor.bungiemobile.experiences.armory.browse.BrowseArmoryFragment target, Object source) {
    return new BrowseArmoryFragment_ViewBinding<>(target, finder, source);
  }
}
