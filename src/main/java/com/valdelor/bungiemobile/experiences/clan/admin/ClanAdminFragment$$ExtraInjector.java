/*
 * Copies the "CLAN_ID" extra from source into the fragment's m_clanId. If the extra is missing, it
 * throws IllegalStateException instead of leaving the field null.
 */
package com.valdelor.bungiemobile.experiences.clan.admin;

import com.f2prateek.dart.Dart;

public class ClanAdminFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, final com.valdelor.bungiemobile.experiences.clan.admin.ClanAdminFragment target, Object source) {
    Object object;
    object = finder.getExtra(source, "CLAN_ID");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'CLAN_ID' for field 'm_clanId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_clanId = (String) object;
  }
}
