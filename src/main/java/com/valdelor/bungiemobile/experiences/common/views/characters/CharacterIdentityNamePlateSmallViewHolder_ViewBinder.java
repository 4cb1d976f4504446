/*
 * Connects ButterKnife's ViewBinder interface to this holder. bind creates a new ViewBinding,
 * whose constructor looks up all four views, and returns it as the Unbinder.
 */
package com.valdelor.bungiemobile.experiences.common.views.characters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CharacterIdentityNamePlateSmallViewHolder_ViewBinder implements ViewBinder<CharacterIdentityNamePlateSmallViewHolder> {
  @Override public Unbinder bind(Finder finder, CharacterIdentityNamePlateSmallViewHolder target, Object source) {
    return new CharacterIdentityNamePlateSmallViewHolder_ViewBinding<>(target, finder, source);
  }
}
