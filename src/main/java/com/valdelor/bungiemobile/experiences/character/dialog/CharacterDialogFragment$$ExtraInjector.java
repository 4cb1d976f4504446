/*
 * Copies the two required extras out of a source onto a CharacterDialogFragment's fields, and
 * throws an IllegalStateException naming the key as soon as either one is missing.
 */
package com.valdelor.bungiemobile.experiences.character.dialog;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.f2prateek.dart.Dart;

public class CharacterDialogFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, CharacterDialogFragment target, Object source) {
    Object value = null;
    // This key and SHOW_PROFILE_BUTTON match the argument keys that newInstance writes into the
    // fragment's Bundle.
    value = finder.getExtra(source, "DESTINY_CHARACTER_ID");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'DESTINY_CHARACTER_ID' for field 'm_destinyCharacterId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_destinyCharacterId = (DestinyCharacterId) value;
    value = finder.getExtra(source, "SHOW_PROFILE_BUTTON");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'SHOW_PROFILE_BUTTON' for field 'm_showProfileButton' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // Because null was rejected just above, unboxing into the boolean field cannot hit a null.
    target.m_showProfileButton = (Boolean) value;
  }
}
