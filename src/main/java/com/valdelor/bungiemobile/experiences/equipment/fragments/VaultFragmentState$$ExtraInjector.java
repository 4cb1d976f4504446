/*
 * Sets VaultFragmentState.m_characterId from the CHARACTER_ID extra and throws
 * IllegalStateException when it is missing. This ensures the state's account handler and inventory
 * model always receive a character id.
 */
package com.valdelor.bungiemobile.experiences.equipment.fragments;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.f2prateek.dart.Dart;

public class VaultFragmentState$$ExtraInjector {
  public static void inject(Dart.Finder finder, VaultFragmentState target, Object source) {
    Object extra;
    extra = finder.getExtra(source, "CHARACTER_ID");
    if (extra == null) {
      throw new IllegalStateException("Required extra with key 'CHARACTER_ID' for field 'm_characterId' was not found. If this extra is optional add '@Optional' annotation.");
    }
    target.m_characterId = (DestinyCharacterId) extra;
  }
}
