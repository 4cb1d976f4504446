/*
 * Copies the ARG_CHARACTER_ID extra from the source into AdvisorsFragment.m_destinyCharacterId. It
 * throws IllegalStateException when the extra is absent, because the field is not marked optional.
 */
package com.valdelor.bungiemobile.experiences.advisors;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.f2prateek.dart.Dart;

public class AdvisorsFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, AdvisorsFragment target, Object source) {
    Object object;
    object = finder.getExtra(source, "ARG_CHARACTER_ID");
    if (object == null) {throw new IllegalStateException("Required extra with key 'ARG_CHARACTER_ID' for field 'm_destinyCharacterId' was not found. If this extra is optional add '@Nullable' annotation.");}
    target.m_destinyCharacterId = (DestinyCharacterId) object;
  }
}
