/*
 * Copies the two required extras, the activity instance ID string and the DestinyCharacterId, from
 * a Dart finder's source into a PgcrFragment's package-visible fields, and fails fast with an
 * IllegalStateException when either key is absent.
 */
package com.valdelor.bungiemobile.experiences.pgcr;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.f2prateek.dart.Dart;

public class PgcrFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, PgcrFragment target, Object source) {
    Object value = null;
    value = finder.getExtra(source, "ACTIVITY_INSTANCE_ID");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'ACTIVITY_INSTANCE_ID' for field 'm_activityInstanceId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // The cast is unchecked, so an extra of another type throws ClassCastException here; the
    // second key is read only after the first succeeds.
    target.m_activityInstanceId = (String) value;
    value = finder.getExtra(source, "DESTINY_CHARACTER_ID");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'DESTINY_CHARACTER_ID' for field 'm_destinyCharacterId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_destinyCharacterId = (DestinyCharacterId) value;
  }
}
