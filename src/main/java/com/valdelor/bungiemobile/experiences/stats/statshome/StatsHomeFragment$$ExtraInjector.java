/*
 * Fills StatsHomeFragment's character id and current-player flag with the Dart finder. It looks up
 * the extras under the same keys that StatsHomeFragment.newInstance writes into its argument
 * bundle.
 */
package com.valdelor.bungiemobile.experiences.stats.statshome;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.f2prateek.dart.Dart;

public class StatsHomeFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, com.valdelor.bungiemobile.experiences.stats.statshome.StatsHomeFragment target, Object source) {
    Object object;
    object = finder.getExtra(source, "ARG_DESTINY_CHARACTER_ID");
    // Both extras are required, so a missing one stops injection with IllegalStateException before
    // any field after it is assigned.
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'ARG_DESTINY_CHARACTER_ID' for field 'm_destinyCharacterId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_destinyCharacterId = (DestinyCharacterId) object;
    object = finder.getExtra(source, "ARG_IS_CURRENT_PLAYER");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'ARG_IS_CURRENT_PLAYER' for field 'm_isCurrentPlayer' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // The cast Boolean is unboxed into the fragment's primitive boolean field.
    target.m_isCurrentPlayer = (Boolean) object;
  }
}
