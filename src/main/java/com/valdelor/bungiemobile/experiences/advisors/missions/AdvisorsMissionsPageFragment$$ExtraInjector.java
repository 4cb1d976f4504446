/*
 * Copies the required DESTINY_CHARACTER_ID extra from the source into the fragment's
 * m_destinyCharacterId field. When the finder returns null for that key, it throws
 * IllegalStateException instead of leaving the field empty.
 */
package com.valdelor.bungiemobile.experiences.advisors.missions;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.f2prateek.dart.Dart;

public class AdvisorsMissionsPageFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, AdvisorsMissionsPageFragment target, Object source) {
    Object object;
    object = finder.getExtra(source, "DESTINY_CHARACTER_ID");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'DESTINY_CHARACTER_ID' for field 'm_destinyCharacterId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_destinyCharacterId = (DestinyCharacterId) object;
  }
}
