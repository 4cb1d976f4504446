/*
 * Reads the PAGE and CHARACTER_ID extras from source into the page fragment, and throws
 * IllegalStateException when either one is absent.
 */
package com.valdelor.bungiemobile.experiences.gear.visitor;

import com.valdelor.core.DestinyCharacterId;
import com.f2prateek.dart.Dart;

public class GearVisitorPageFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, GearVisitorPageFragment target, Object source) {
    Object value = null;
    // PAGE is checked first, so a missing PAGE stops injection before CHARACTER_ID is read; an
    // extra of the wrong type fails at its cast.
    value = finder.getExtra(source, "PAGE");
    if (value != null) {
      target.m_page = (GearVisitorPage) value;
    } else {
      throw new IllegalStateException("Required extra with key 'PAGE' for field 'm_page' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    value = finder.getExtra(source, "CHARACTER_ID");
    if (value != null) {
      target.m_characterId = (DestinyCharacterId) value;
    } else {
      throw new IllegalStateException("Required extra with key 'CHARACTER_ID' for field 'm_characterId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
  }
}
