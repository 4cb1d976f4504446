/*
 * Copies the two required extras, the character id and the current-player flag, from a source
 * reached through the Dart finder into the LegendFragmentTablet fields. The keys are the same
 * strings that newInstance stores in the fragment's arguments.
 */
package com.valdelor.bungiemobile.experiences.legend.tablet;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.f2prateek.dart.Dart;

// Generated code from Dart. Do not modify!
@SuppressWarnings("ALL")
public class LegendFragmentTablet$$ExtraInjector {
  public static void inject(Dart.Finder finder, LegendFragmentTablet target, Object source) {
    Object object;
    object = finder.getExtra(source, "DESTINY_CHARACTER_ID");
    if (object == null) {
      // A missing extra stops injection with this exception before any later field is written.
      throw new IllegalStateException("Required extra with key 'DESTINY_CHARACTER_ID' for field 'm_destinyCharacterId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_destinyCharacterId = (DestinyCharacterId) object;
    object = finder.getExtra(source, "IS_CURRENT_PLAYER");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'IS_CURRENT_PLAYER' for field 'm_isCurrentPlayer' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // The boxed Boolean is unboxed into the primitive m_isCurrentPlayer field, and a value of
    // another type fails this cast.
    target.m_isCurrentPlayer = (java.lang.Boolean) object;
  }
}
