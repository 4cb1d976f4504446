/*
 * Creates the Butter Knife binding for an IgnoreDialogFragment. Its constructor performs the view
 * lookups and is returned as the Unbinder used for teardown.
 */
package com.valdelor.bungiemobile.experiences.common.dialogs.ignore;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class IgnoreDialogFragment_ViewBinder implements ViewBinder<IgnoreDialogFragment> {
  @Override public Unbinder bind(Finder finder, final IgnoreDialogFragment target, Object source) {
    return new IgnoreDialogFragment_ViewBinding<>(target, finder, source);
  }
}
