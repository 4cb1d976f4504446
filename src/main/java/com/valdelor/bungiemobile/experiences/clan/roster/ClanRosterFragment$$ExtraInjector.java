/*
 * Copies the required CLAN_ID extra from the source into the fragment's m_clanId. It throws
 * IllegalStateException when the finder returns null for that key.
 */
package com.valdelor.bungiemobile.experiences.clan.roster;

import com.f2prateek.dart.Dart;

public class ClanRosterFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, com.valdelor.bungiemobile.experiences.clan.roster.ClanRosterFragment target, Object source) {
    Object object;
    // The key matches the one that ClanRosterFragment.newInstance writes into the arguments
    // bundle.
    object = finder.getExtra(source, "CLAN_ID");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'CLAN_ID' for field 'm_clanId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_clanId = (java.lang.String) object;
  }
}
