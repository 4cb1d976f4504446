/*
 * Copies the required CHARACTER_ID extra, found through the Dart finder, into a
 * CharacterSummaryFragmentState.
 */
package com.valdelor.bungiemobile.experiences.legend.fragments;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.f2prateek.dart.Dart;

public class CharacterSummaryFragmentState$$ExtraInjector
{
  public static void inject(Dart.Finder finder, CharacterSummaryFragmentState target, Object source)
  {
    Object extra = finder.getExtra(source, "CHARACTER_ID");
    // A missing extra throws here, so the state's code can read the character id and its fields
    // without a null check.
    if (extra == null) {
      throw new IllegalStateException("Required extra with key 'CHARACTER_ID' for field 'm_destinyCharacterId' was not found. If this extra is optional add '@Optional' annotation.");
    }
    target.m_destinyCharacterId = ((DestinyCharacterId)extra);
  }
}
