/*
 * Copies two required extras from the source into PgcrActivity's fields through the Dart finder.
 * It checks each extra in turn and throws IllegalStateException for the first one that is absent.
 */
package com.valdelor.bungiemobile.experiences.pgcr;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.f2prateek.dart.Dart;

public class PgcrActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, com.valdelor.bungiemobile.experiences.pgcr.PgcrActivity target, Object source) {
    Object value = null;
    // This key must match EXTRA_ACTIVITY_INSTANCE_ID in PgcrActivity, or every launch fails here.
    value = finder.getExtra(source, "EXTRA_ACTIVITY_INSTANCE_ID");
    if (null == value) {
      throw new IllegalStateException("Required extra with key 'EXTRA_ACTIVITY_INSTANCE_ID' for field 'm_activityInstanceId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // The cast is unchecked at compile time, so an extra of another type fails with
    // ClassCastException.
    target.m_activityInstanceId = (String) value;
    // Runs only after the instance id is present, so a launch missing both extras reports the
    // instance id.
    value = finder.getExtra(source, "EXTRA_DESTINY_CHARACTER_ID");
    if (null == value) {
      throw new IllegalStateException("Required extra with key 'EXTRA_DESTINY_CHARACTER_ID' for field 'm_destinyCharacterId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_destinyCharacterId = (DestinyCharacterId) value;
  }
}
