/*
 * Copies the two required extras, a character id and an activity mode type, out of a source
 * through Dart's Finder into a StatsModeRecentGamesFragmentState. The character id is read first,
 * so when it is missing the mode type is never read.
 */
package com.valdelor.bungiemobile.experiences.statsmode.recentgames;

import com.f2prateek.dart.Dart;

public class StatsModeRecentGamesFragmentState$$ExtraInjector {
  public static void inject(Dart.Finder finder, com.valdelor.bungiemobile.experiences.statsmode.recentgames.StatsModeRecentGamesFragmentState target, Object source) {
    Object extra;

    extra = finder.getExtra(source, "CHARACTER_ID");
    // A missing extra fails at once instead of leaving the field null for later code.
    if (extra == null) {
      throw new IllegalStateException("Required extra with key 'CHARACTER_ID' for field 'm_characterId' was not found. If this extra is optional add '@Optional' annotation.");
    }
    // The cast throws ClassCastException if the stored extra has some other type.
    target.m_characterId = (com.valdelor.bungiemobile.data.providers.DestinyCharacterId) extra;

    extra = finder.getExtra(source, "MODE_TYPE");
    if (extra == null) {
      throw new IllegalStateException("Required extra with key 'MODE_TYPE' for field 'm_modeType' was not found. If this extra is optional add '@Optional' annotation.");
    }
    target.m_modeType = (com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityModeType) extra;

  }
}
