/*
 * Copies the dialog's arguments from the source into the target's fields via the Dart finder. The
 * arena and completion flag are required, and a missing one throws IllegalStateException. The icon
 * path is optional.
 */
package com.valdelor.bungiemobile.experiences.advisors.missions.dialogs.arena;

import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorArena;
import com.f2prateek.dart.Dart;

public class AdvisorsArenaDialog$$ExtraInjector {
  public static void inject(Dart.Finder finder, final AdvisorsArenaDialog target, Object source) {
    Object object;
    object = finder.getExtra(source, "ARG_ARENA");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'ARG_ARENA' for field 'm_arena' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_arena = (BnetDestinyAdvisorArena) object;
    object = finder.getExtra(source, "ARG_ICON_PATH");
    // When the icon path extra is absent the field is left untouched, which stays null on a fresh
    // fragment.
    if (object != null) {
      target.m_iconPath = (java.lang.String) object;
    }
    object = finder.getExtra(source, "ARG_IS_COMPLETE");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'ARG_IS_COMPLETE' for field 'm_isComplete' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // The value is unboxed into the primitive m_isComplete, so the null check above keeps this
    // cast from throwing.
    target.m_isComplete = (Boolean) object;
  }
}
