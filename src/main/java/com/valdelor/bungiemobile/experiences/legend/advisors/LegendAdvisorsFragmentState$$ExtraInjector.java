/*
 * Copies the required CHARACTER_ID extra from a source object into a LegendAdvisorsFragmentState's
 * m_characterId, casting it to DestinyCharacterId.
 */
package com.valdelor.bungiemobile.experiences.legend.advisors;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.f2prateek.dart.Dart;

public class LegendAdvisorsFragmentState$$ExtraInjector {
  public static void inject(Dart.Finder finder, LegendAdvisorsFragmentState target, Object source) {
    Object value = null;

    value = finder.getExtra(source, "CHARACTER_ID");
    // The field has no @Optional annotation, so a missing extra throws instead of leaving the
    // field null.
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'CHARACTER_ID' for field 'm_characterId' was not found. If this extra is optional add '@Optional' annotation.");
    }
    target.m_characterId = (DestinyCharacterId) value;
  }
}
