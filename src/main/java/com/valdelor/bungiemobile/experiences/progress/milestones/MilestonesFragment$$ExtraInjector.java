/*
 * Copies the DESTINY_CHARACTER_ID extra from a source into MilestonesFragment's character field as
 * a DestinyCharacterId; a missing or null extra leaves the field unchanged.
 */
package com.valdelor.bungiemobile.experiences.progress.milestones;

import com.f2prateek.dart.Dart;

@SuppressWarnings({ "ResourceType", "CheckResult" })
public class MilestonesFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, com.valdelor.bungiemobile.experiences.progress.milestones.MilestonesFragment target, Object source) {
    Object value = null;
    value = finder.getExtra(source, "DESTINY_CHARACTER_ID");
    if (value != null) {
      target.m_destinyCharacterId = (com.valdelor.core.DestinyCharacterId)value;
    }
  }
}
