/*
 * Copies the required CLAN_ID extra into the fragment's m_clanId. It throws IllegalStateException
 * when the extra is absent, and a non-String value fails the cast.
 */
package com.valdelor.bungiemobile.experiences.clan;

import com.f2prateek.dart.Dart;

public class ClanBaseFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, com.valdelor.bungiemobile.experiences.clan.ClanBaseFragment target, Object source) {
    Object extra;
    extra = finder.getExtra(source, "CLAN_ID");
    if (extra == null) {
      throw new IllegalStateException("Required extra with key 'CLAN_ID' for field 'm_clanId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_clanId = (java.lang.String) extra;
  }
}
