/*
 * Copies the required "CHARACTER_ID" extra, looked up through the Dart finder, into the target's
 * m_characterId, and throws IllegalStateException when it is absent.
 */
package com.valdelor.bungiemobile.experiences.statsoverview.fragments;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.f2prateek.dart.Dart;

// Generated code. Do not modify!
public class StatsOverviewFragmentState$$ExtraInjector {
  public static void inject(Dart.Finder finder, final StatsOverviewFragmentState target, Object source) {
    Object extra;
    extra = finder.getExtra(source, "CHARACTER_ID");
    if (extra == null) throw new IllegalStateException("Required extra with key 'CHARACTER_ID' for field 'm_characterId' was not found. If this extra is optional add '@Optional' annotation.");
    // The extra is known to be non-null here, but an extra of another type fails this cast with
    // ClassCastException.
    target.m_characterId = (DestinyCharacterId) extra;
  }
}
