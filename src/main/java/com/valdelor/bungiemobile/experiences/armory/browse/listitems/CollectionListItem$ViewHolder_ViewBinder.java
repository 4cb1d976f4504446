/*
 * Butter Knife entry point for a CollectionListItem row holder. Binding creates a
 * CollectionListItem$ViewHolder_ViewBinding, which is returned as the Unbinder that later clears
 * the holder's background, title and subtitle fields.
 */
package com.valdelor.bungiemobile.experiences.armory.browse.listitems;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class CollectionListItem$ViewHolder_ViewBinder implements ViewBinder<com.valdelor.bungiemobile.experiences.armory.browse.listitems.CollectionListItem.ViewHolder> {
  @Override public Unbinder bind(Finder finder, com.valdelor.bungiemobile.experiences.armory.browse.listitems.CollectionListItem.ViewHolder target, Object source) {
    return new CollectionListItem$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
