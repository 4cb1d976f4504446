/*
 * Copies the two required fragment arguments into StatsMedalsFragment's @InjectExtra fields. Each
 * is looked up through the Dart finder by the same key that newInstance writes. If the finder
 * yields null for a key, injection stops with an IllegalStateException, so both values must be
 * supplied. The character id is checked and assigned before the mode set is read.
 */
package com.valdelor.bungiemobile.experiences.statsmedals;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.stats.model.ActivityModeTypeSet;
import com.f2prateek.dart.Dart;

public class StatsMedalsFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, final com.valdelor.bungiemobile.experiences.statsmedals.StatsMedalsFragment target, Object source) {
    Object object;
    object = finder.getExtra(source, "DESTINY_CHARACTER_ID");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'DESTINY_CHARACTER_ID' for field 'm_destinyCharacterId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_destinyCharacterId = (com.valdelor.bungiemobile.data.providers.DestinyCharacterId) object;
    object = finder.getExtra(source, "ACTIVITY_MODE_TYPE_SET");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'ACTIVITY_MODE_TYPE_SET' for field 'm_activityModeTypeSet' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_activityModeTypeSet = (com.valdelor.bungiemobile.experiences.stats.model.ActivityModeTypeSet) object;
  }
}
