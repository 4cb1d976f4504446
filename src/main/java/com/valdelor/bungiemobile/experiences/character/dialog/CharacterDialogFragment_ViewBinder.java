/*
 * Binds a CharacterDialogFragment by creating its view binding. The returned Unbinder must be
 * unbound later to clear the fields and click listeners.
 */
package com.valdelor.bungiemobile.experiences.character.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CharacterDialogFragment_ViewBinder implements ViewBinder<CharacterDialogFragment> {
  @Override public Unbinder bind(Finder finder, CharacterDialogFragment target, Object source) {
    return new CharacterDialogFragment_ViewBinding<>(target, finder, source);
  }
}
