/*
 * Creates the Butter Knife binding for a DefaultInfoDialog. The constructor does all the view
 * lookups and is returned as the Unbinder used later for teardown.
 */
package com.valdelor.bungiemobile.experiences.common.dialogs;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class DefaultInfoDialog_ViewBinder implements ViewBinder<DefaultInfoDialog> {
  @Override public Unbinder bind(Finder finder, final DefaultInfoDialog target, Object source) {
    return new DefaultInfoDialog_ViewBinding<>(target, finder, source);
  }
}
