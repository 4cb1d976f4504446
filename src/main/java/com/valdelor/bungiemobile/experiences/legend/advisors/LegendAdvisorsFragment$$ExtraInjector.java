/*
 * Fills the advisors fragment's Dart extras. The LegendPageFragment injector runs first for the
 * inherited extras, then the CHARACTER_ID extra is read from the source, must be non-null, and is
 * cast into m_characterId.
 */
package com.valdelor.bungiemobile.experiences.legend.advisors;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.legend.fragments.LegendPageFragment$$ExtraInjector;
import com.f2prateek.dart.Dart;

public class LegendAdvisorsFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, final LegendAdvisorsFragment target, Object source) {
    LegendPageFragment$$ExtraInjector.inject(finder, target, source);
    Object object;
    object = finder.getExtra(source, "CHARACTER_ID");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'CHARACTER_ID' for field 'm_characterId' was not found. If this extra is optional add '@Optional' annotation.");
    }
    // A value of another type fails here with ClassCastException rather than the
    // IllegalStateException above.
    target.m_characterId = (DestinyCharacterId) object;
  }
}
