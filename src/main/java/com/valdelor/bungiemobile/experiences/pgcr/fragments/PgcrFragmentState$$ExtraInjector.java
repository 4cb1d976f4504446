/*
 * Copies extras into a PgcrFragmentState. The activity instance id is mandatory, and its absence
 * throws IllegalStateException; the character id is optional.
 */
package com.valdelor.bungiemobile.experiences.pgcr.fragments;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.f2prateek.dart.Dart;

public class PgcrFragmentState$$ExtraInjector {
  public static void inject(Dart.Finder finder, PgcrFragmentState target, Object source) {
    Object temp;
    temp = finder.getExtra(source, "ARG_ACTIVITY_INSTANCE_ID");
    if (null == temp) {
      throw new IllegalStateException("Required extra with key 'ARG_ACTIVITY_INSTANCE_ID' for field 'm_activityInstanceId' was not found. If this extra is optional add '@Optional' annotation.");
    }
    target.m_activityInstanceId = (String) temp;
    temp = finder.getExtra(source, "ARG_DESTINY_CHARACTER_ID");
    // When the optional character id is absent, the field keeps its existing value, which is null
    // on a fresh instance.
    if (null != temp) {
      target.m_destinyCharacterId = (DestinyCharacterId) temp;
    }
  }
}
