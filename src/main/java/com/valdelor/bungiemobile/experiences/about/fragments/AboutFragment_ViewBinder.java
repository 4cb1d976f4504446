/*
 * Creates the AboutFragment_ViewBinding that wires the fragment's click methods to views found in
 * the given source.
 */
package com.valdelor.bungiemobile.experiences.about.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AboutFragment_ViewBinder implements ViewBinder<AboutFragment> {
  @Override public Unbinder bind(Finder finder, AboutFragment target, Object source) {
    return new AboutFragment_ViewBinding<>(target, finder, source);
  }
}
