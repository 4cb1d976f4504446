/*
 * Lets Butter Knife bind StatInfoDialog's views by creating a StatInfoDialog_ViewBinding, whose
 * unbind later clears the bound fields.
 */
package com.valdelor.bungiemobile.experiences.legend.dialogs;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class StatInfoDialog_ViewBinder implements ViewBinder<StatInfoDialog> {
  @Override public Unbinder bind(Finder finder, StatInfoDialog target, Object source) {
    return new StatInfoDialog_ViewBinding<>(target, finder, source);
  }
}
