/*
 * Butter Knife entry point for CharacterSummaryFragment. bind builds a
 * CharacterSummaryFragment_ViewBinding, whose constructor does all view lookups and click wiring,
 * and returns it as the Unbinder.
 */
package com.valdelor.bungiemobile.experiences.legend.summary;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CharacterSummaryFragment_ViewBinder implements ViewBinder<CharacterSummaryFragment> {
  @Override
  public Unbinder bind(Finder finder, CharacterSummaryFragment target, Object source) {
    return new CharacterSummaryFragment_ViewBinding<>(target, finder, source);
  }
}
