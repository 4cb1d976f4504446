/*
 * Copies the "ARG_CHARACTER_ID" extra from the source into the fragment's character id field
 * through the Dart finder.
 */
package com.valdelor.bungiemobile.experiences.activities.home;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.f2prateek.dart.Dart;

public class AdvisorActivitiesFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, AdvisorActivitiesFragment target, Object source) {
    Object object;

    object = finder.getExtra(source, "ARG_CHARACTER_ID");
    // A missing extra leaves the field as it was.
    if (object != null) {
      target.m_destinyCharacterId = (DestinyCharacterId) object;
    }
  }
}
