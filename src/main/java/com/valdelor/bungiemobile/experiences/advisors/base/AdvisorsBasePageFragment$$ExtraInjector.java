/*
 * Reads the character id extra from a source through the Dart finder and copies it into the
 * fragment's field, failing fast when it is absent.
 */
package com.valdelor.bungiemobile.experiences.advisors.base;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.f2prateek.dart.Dart;

public class AdvisorsBasePageFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, AdvisorsBasePageFragment target, Object source) {
    Object extra;
    extra = finder.getExtra(source, "DESTINY_CHARACTER_ID");
    // The field carries no optional marker, so a missing extra throws rather than leaving the id
    // null.
    if (extra == null) {
      throw new IllegalStateException("Required extra with key 'DESTINY_CHARACTER_ID' for field 'm_destinyCharacterId' was not found. If this extra is optional add '@Optional' annotation.");
    }
    target.m_destinyCharacterId = (DestinyCharacterId)extra;
  }
}
