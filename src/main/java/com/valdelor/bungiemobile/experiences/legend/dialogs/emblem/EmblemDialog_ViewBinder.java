/*
 * Butterknife entry point for EmblemDialog: bind returns a new EmblemDialog_ViewBinding that sets
 * the dialog's nameplate view and later clears it.
 */
package com.valdelor.bungiemobile.experiences.legend.dialogs.emblem;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EmblemDialog_ViewBinder implements ViewBinder<EmblemDialog> {
  @Override
  public Unbinder bind(Finder finder, EmblemDialog target, Object source) {
    return new EmblemDialog_ViewBinding<>(target, finder, source);
  }
}
