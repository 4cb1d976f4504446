/*
 * Butter Knife entry point for a SourceListItem row holder. Binding creates a
 * SourceListItem$ViewHolder_ViewBinding, which is returned as the Unbinder that later clears the
 * holder's icon, title and description fields.
 */
package com.valdelor.bungiemobile.experiences.armory.browse.listitems;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class SourceListItem$ViewHolder_ViewBinder implements ViewBinder<com.valdelor.bungiemobile.experiences.armory.browse.listitems.SourceListItem.ViewHolder> {
  @Override public Unbinder bind(Finder finder, com.valdelor.bungiemobile.experiences.armory.browse.listitems.SourceListItem.ViewHolder target, Object source) {
    return new SourceListItem$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
