/*
 * Butter Knife binder for EditStatusDialog: bind creates an EditStatusDialog_ViewBinding, which
 * looks up the dialog's views in source, and returns it as the Unbinder.
 */
package com.valdelor.bungiemobile.experiences.profile.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EditStatusDialog_ViewBinder implements ViewBinder<EditStatusDialog> {
  @Override public Unbinder bind(Finder finder, EditStatusDialog target, Object source) {
    return new EditStatusDialog_ViewBinding<>(target, finder, source);
  }
}
