/*
 * Butter Knife view binder for the theme picker fragment. bind creates a binding object that looks
 * up the fragment's views from the given source through the finder.
 */
package com.valdelor.bungiemobile.experiences.accountsettings.pages.themepicker;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ThemePickerFragment_ViewBinder implements ViewBinder<ThemePickerFragment> {
  @Override
  public Unbinder bind(Finder finder, ThemePickerFragment target, Object source) {
    return new ThemePickerFragment_ViewBinding<>(target, finder, source);
  }
}
