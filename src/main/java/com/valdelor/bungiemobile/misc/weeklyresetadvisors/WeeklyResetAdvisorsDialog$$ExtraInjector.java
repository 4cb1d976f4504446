/*
 * Copies the extra stored under DESTINY_CHARACTER_ID from the source into the dialog's
 * m_destinyCharacterId. If the extra is missing, an IllegalStateException stops injection instead
 * of leaving the field null.
 */
package com.valdelor.bungiemobile.misc.weeklyresetadvisors;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.f2prateek.dart.Dart;

public class WeeklyResetAdvisorsDialog$$ExtraInjector {
  public static void inject(Dart.Finder finder, WeeklyResetAdvisorsDialog target, Object source) {
    Object object;
    object = finder.getExtra(source, "DESTINY_CHARACTER_ID");
    if (null == object) {
      throw new IllegalStateException("Required extra with key 'DESTINY_CHARACTER_ID' for field 'm_destinyCharacterId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_destinyCharacterId = (DestinyCharacterId) object;
  }
}
