/*
 * Copies the character id from the fragment's extras under "DESTINY_CHARACTER_ID" into
 * VendorsFragment.m_destinyCharacterId, and throws when it is absent. The key must match
 * ARG_DESTINY_CHARACTER_ID, which VendorsFragment.newInstance writes.
 */
package com.valdelor.bungiemobile.experiences.vendors;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.f2prateek.dart.Dart;

// Generated code from Dart. Do not modify!
public class VendorsFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, VendorsFragment target, Object source) {
    Object value = null;

    value = finder.getExtra(source, "DESTINY_CHARACTER_ID");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'DESTINY_CHARACTER_ID' for field 'm_destinyCharacterId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_destinyCharacterId = (DestinyCharacterId) value;
  }
}
