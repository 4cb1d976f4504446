/*
 * Butter Knife binder for the nameplate row holder; bind hands the target, finder and source to
 * the matching binding class, which does the view lookup and returns the Unbinder that clears it.
 */
package com.valdelor.bungiemobile.experiences.common.listitems;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CharacterNameplateListItem$ViewHolder_ViewBinder
implements ViewBinder<CharacterNameplateListItem.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, CharacterNameplateListItem.ViewHolder target, Object source) {
    return new CharacterNameplateListItem$ViewHolder_ViewBinding<>(target, finder, source);  }
}
