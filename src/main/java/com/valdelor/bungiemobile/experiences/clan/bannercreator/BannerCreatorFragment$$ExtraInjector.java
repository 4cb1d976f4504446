/*
 * Copies the required CLAN_ID extra from the source into the fragment's m_clanId field, throwing
 * IllegalStateException when the finder returns null for that key.
 */
package com.valdelor.bungiemobile.experiences.clan.bannercreator;

import com.f2prateek.dart.Dart;

public class BannerCreatorFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, BannerCreatorFragment target, Object source) {
    Object view;
    view = finder.getExtra(source, "CLAN_ID");
    if (view == null) {
      throw new IllegalStateException("Required extra with key 'CLAN_ID' for field 'm_clanId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_clanId = (String) view;
  }
}
