/*
 * Copies the DESTINY_CHARACTER_ID extra from the source into the fragment's character-id field.
 * The field is left unchanged when the extra is absent.
 */
package com.valdelor.bungiemobile.experiences.progress;

import com.valdelor.core.DestinyCharacterId;
import com.f2prateek.dart.Dart;

public class ProgressPagerFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, ProgressPagerFragment target, Object source) {
    Object object;
    object = finder.getExtra(source, "DESTINY_CHARACTER_ID");
    if (object != null) {
      target.m_destinyCharacterId = (DestinyCharacterId) object;
    }
  }
}
