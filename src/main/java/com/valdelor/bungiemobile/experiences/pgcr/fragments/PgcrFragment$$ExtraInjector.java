/*
 * Copies the two launch arguments of PgcrFragment from a source object into its fields using
 * Dart's finder. The activity instance id is required and throws IllegalStateException when
 * missing, while the character id is optional and left unset if absent.
 */
package com.valdelor.bungiemobile.experiences.pgcr.fragments;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.f2prateek.dart.Dart;

public class PgcrFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, PgcrFragment target, Object source) {
    Object extra;
    extra = finder.getExtra(source, "ARG_ACTIVITY_INSTANCE_ID");
    if (extra == null) {
      throw new IllegalStateException("Required extra with key 'ARG_ACTIVITY_INSTANCE_ID' for field 'm_activityInstanceId' was not found. If this extra is optional add '@Optional' annotation.");
    }
    target.m_activityInstanceId = (String)(extra);
    extra = finder.getExtra(source, "ARG_DESTINY_CHARACTER_ID");
    if (extra != null) {
      target.m_destinyCharacterId = (DestinyCharacterId)(extra);
    }
  }
}
