package com.valdelor.bungiemobile.experiences.clan.season.page;

import com.f2prateek.dart.Dart;

public class ClanAccountSwitchFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, ClanAccountSwitchFragment target, Object source) {
    // The key must match the one decorateBundle writes. A null or missing value throws rather than
    // leaving m_clanId unset.
    Object value = finder.getExtra(source, "CLAN_ID");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'CLAN_ID' for field 'm_clanId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_clanId = (String) value;
  }
}
