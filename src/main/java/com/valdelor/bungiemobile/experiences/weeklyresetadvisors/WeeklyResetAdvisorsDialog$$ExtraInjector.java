/*
 * Reads the required character id from source into a WeeklyResetAdvisorsDialog and throws
 * IllegalStateException when the key is absent. The key must match the one newInstance stores.
 */
package com.valdelor.bungiemobile.experiences.weeklyresetadvisors;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.f2prateek.dart.Dart;

public class WeeklyResetAdvisorsDialog$$ExtraInjector
{
  public static void inject(Dart.Finder finder, final WeeklyResetAdvisorsDialog target, Object source) {
    Object value = null;
    Object object = null;
    // The cast assumes the stored value is a DestinyCharacterId. A value of another type under
    // this key fails with ClassCastException.
    value = finder.getExtra(source, "DESTINY_CHARACTER_ID");
    if (null != value) {
      object = (Object) value;
      target.m_destinyCharacterId = (DestinyCharacterId) object;
    }
    else {
      throw new java.lang.IllegalStateException("Required extra with key 'DESTINY_CHARACTER_ID' for field 'm_destinyCharacterId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
  }
}
