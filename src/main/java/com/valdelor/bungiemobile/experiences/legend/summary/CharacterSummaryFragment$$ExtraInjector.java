/*
 * Copies the two required extras that a CharacterSummaryFragment needs from a source object into
 * its fields through a Dart finder: the character id under "CHARACTER_ID" and the current-player
 * flag under "ARG_IS_CURRENT_PLAYER". These are the same keys that newInstance writes into the
 * argument bundle. If either extra is absent, it throws an IllegalStateException naming the key
 * and the field.
 */
package com.valdelor.bungiemobile.experiences.legend.summary;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.f2prateek.dart.Dart;

public class CharacterSummaryFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, com.valdelor.bungiemobile.experiences.legend.summary.CharacterSummaryFragment target, Object source) {
    Object object;

    object = finder.getExtra(source, "CHARACTER_ID");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'CHARACTER_ID' for field 'm_destinyCharacterId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // The cast throws ClassCastException if the extra under this key is not a DestinyCharacterId.
    target.m_destinyCharacterId = (DestinyCharacterId) object;

    object = finder.getExtra(source, "ARG_IS_CURRENT_PLAYER");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'ARG_IS_CURRENT_PLAYER' for field 'm_isCurrentPlayer' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // The null check above makes the unboxing into the primitive field safe from
    // NullPointerException.
    target.m_isCurrentPlayer = (Boolean) object;
  }
}
