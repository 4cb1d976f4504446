/*
 * Dart's injector for AdvisorsEventsFragment: it copies the required "DESTINY_CHARACTER_ID" extra
 * from the source into the fragment's m_destinyCharacterId field and fails immediately if that
 * extra is missing.
 */
package com.valdelor.bungiemobile.experiences.advisors.events;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.f2prateek.dart.Dart;

public class AdvisorsEventsFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, final com.valdelor.bungiemobile.experiences.advisors.events.AdvisorsEventsFragment target, Object source) {
    Object temp;
    temp = finder.getExtra(source, "DESTINY_CHARACTER_ID");
    // A missing extra is an error rather than a null field, because the field carries no @Nullable
    // annotation.
    if (temp == null) {
      throw new IllegalStateException("Required extra with key 'DESTINY_CHARACTER_ID' for field 'm_destinyCharacterId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_destinyCharacterId = (DestinyCharacterId) temp;
  }
}
