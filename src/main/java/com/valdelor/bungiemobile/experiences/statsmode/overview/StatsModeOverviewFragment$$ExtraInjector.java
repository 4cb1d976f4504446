/*
 * Copies the fragment's three arguments out of the source by key into m_characterId,
 * m_isCurrentPlayer and m_modeType. It throws IllegalStateException as soon as any key is missing.
 * The keys are the same strings that StatsModeOverviewFragment.newInstance writes through its ARG_
 * constants.
 */
package com.valdelor.bungiemobile.experiences.statsmode.overview;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityModeType;
import com.f2prateek.dart.Dart;

public class StatsModeOverviewFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, final StatsModeOverviewFragment target, Object source) {
    Object value;
    value = finder.getExtra(source, "CHARACTER_ID");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'CHARACTER_ID' for field 'm_characterId' was not found. If this extra is optional add '@Optional' annotation.");
    }
    target.m_characterId = (DestinyCharacterId)value;
    value = finder.getExtra(source, "IS_CURRENT_PLAYER");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'IS_CURRENT_PLAYER' for field 'm_isCurrentPlayer' was not found. If this extra is optional add '@Optional' annotation.");
    }
    // The value is cast to Boolean and unboxed into a boolean field; the null check above is what
    // keeps the unboxing from throwing NullPointerException.
    target.m_isCurrentPlayer = (Boolean)value;
    value = finder.getExtra(source, "MODE_TYPE");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'MODE_TYPE' for field 'm_modeType' was not found. If this extra is optional add '@Optional' annotation.");
    }
    target.m_modeType = (BnetDestinyActivityModeType)value;
  }
}
