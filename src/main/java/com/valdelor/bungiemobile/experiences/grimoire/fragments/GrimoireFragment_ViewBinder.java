/*
 * Entry point the binding library calls for a GrimoireFragment; it creates a
 * GrimoireFragment_ViewBinding, which performs the view lookups and later clears them.
 */
package com.valdelor.bungiemobile.experiences.grimoire.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class GrimoireFragment_ViewBinder implements ViewBinder<GrimoireFragment> {
  @Override public Unbinder bind(final Finder finder, final GrimoireFragment target, Object source) {
    return new GrimoireFragment_ViewBinding<>(target, finder, source);
  }
}
