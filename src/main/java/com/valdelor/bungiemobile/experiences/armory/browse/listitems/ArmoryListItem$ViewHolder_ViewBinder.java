/*
 * Butter Knife entry point for an ArmoryListItem row holder. Binding creates an
 * ArmoryListItem$ViewHolder_ViewBinding, which is returned as the Unbinder that later clears the
 * holder's view fields.
 */
package com.valdelor.bungiemobile.experiences.armory.browse.listitems;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class ArmoryListItem$ViewHolder_ViewBinder implements ViewBinder<com.valdelor.bungiemobile.experiences.armory.browse.listitems.ArmoryListItem.ViewHolder> {
  @Override public Unbinder bind(Finder finder, com.valdelor.bungiemobile.experiences.armory.browse.listitems.ArmoryListItem.ViewHolder target, Object source) {
    return new ArmoryListItem$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
