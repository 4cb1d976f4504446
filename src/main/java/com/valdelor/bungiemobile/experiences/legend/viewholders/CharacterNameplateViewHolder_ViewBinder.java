/*
 * Lets ButterKnife bind a CharacterNameplateViewHolder by creating the matching _ViewBinding,
 * which it returns as the Unbinder that clears the fields.
 */
package com.valdelor.bungiemobile.experiences.legend.viewholders;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CharacterNameplateViewHolder_ViewBinder implements ViewBinder<CharacterNameplateViewHolder> {
  @Override public Unbinder bind(Finder finder, CharacterNameplateViewHolder target, Object source) {
    return new CharacterNameplateViewHolder_ViewBinding<>(target, finder, source);
  }
}
