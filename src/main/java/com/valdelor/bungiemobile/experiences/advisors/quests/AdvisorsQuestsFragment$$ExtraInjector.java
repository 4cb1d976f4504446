/*
 * Copies the DESTINY_CHARACTER_ID extra from source into the fragment's character id field. It
 * throws IllegalStateException when the extra is absent. The key is the same one newInstance
 * stores in the fragment arguments.
 */
package com.valdelor.bungiemobile.experiences.advisors.quests;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.f2prateek.dart.Dart;

// Generated code from Dart. Do not modify!
public class AdvisorsQuestsFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, AdvisorsQuestsFragment target, Object source) {
    Object object;
    object = finder.getExtra(source, "DESTINY_CHARACTER_ID");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'DESTINY_CHARACTER_ID' for field 'm_destinyCharacterId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // If the extra has another type, this cast throws ClassCastException.
    target.m_destinyCharacterId = (DestinyCharacterId) object;
  }
}
