/*
 * Implements ButterKnife's ViewBinder for HelpFragment by creating a HelpFragment_ViewBinding for
 * the target and returning it as the Unbinder.
 */
package com.valdelor.bungiemobile.experiences.help.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HelpFragment_ViewBinder implements ViewBinder<HelpFragment> {
  @Override
  public Unbinder bind(Finder finder, HelpFragment target, Object source) {
    return new HelpFragment_ViewBinding<>(target, finder, source);
  }
}
