/*
 * Copies the required "CLAN_ID" extra from source into the target's m_clanId. If the extra is
 * absent it throws IllegalStateException, so the field is never left null.
 */
package com.valdelor.bungiemobile.experiences.clan.season;

import com.f2prateek.dart.Dart;

public class ClanSeasonFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, ClanSeasonFragment target, Object source) {
    Object value = finder.getExtra(source, "CLAN_ID");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'CLAN_ID' for field 'm_clanId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // A non-String value under the key fails this cast with ClassCastException.
    target.m_clanId = (String) value;
  }
}
