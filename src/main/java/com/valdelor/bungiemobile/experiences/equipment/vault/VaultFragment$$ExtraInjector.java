/*
 * Copies the required "CHARACTER_ID" extra from the source into
 * VaultFragment.m_destinyCharacterId, throwing IllegalStateException when it is absent.
 */
package com.valdelor.bungiemobile.experiences.equipment.vault;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.f2prateek.dart.Dart;

public class VaultFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, VaultFragment target, Object source) {
    Object object;
    object = finder.getExtra(source, "CHARACTER_ID");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'CHARACTER_ID' for field 'm_destinyCharacterId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_destinyCharacterId = (DestinyCharacterId) object;
  }
}
