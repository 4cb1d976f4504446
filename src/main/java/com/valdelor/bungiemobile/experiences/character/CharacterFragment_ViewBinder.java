/*
 * The Butter Knife entry point for CharacterFragment: bind returns a new
 * CharacterFragment_ViewBinding built from target, finder and source.
 */
package com.valdelor.bungiemobile.experiences.character;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CharacterFragment_ViewBinder implements ViewBinder<CharacterFragment> {
  @Override
  public Unbinder bind(Finder finder, CharacterFragment target, Object source) {
    return new CharacterFragment_ViewBinding<>(target, finder, source);
  }
}
