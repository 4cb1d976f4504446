/*
 * Runs the base clan fragment's extra injection first, then copies the "CLAN_ID" extra, if
 * present, into m_groupId; a missing extra leaves the field unchanged.
 */
package com.valdelor.bungiemobile.experiences.clan.admin.pages;

import com.valdelor.bungiemobile.experiences.clan.ClanBaseFragment$$ExtraInjector;
import com.f2prateek.dart.Dart;

public class ClanAdminGeneralFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, ClanAdminGeneralFragment target, Object source) {
    ClanBaseFragment$$ExtraInjector.inject(finder, target, source);
    Object extra;
    extra = finder.getExtra(source, "CLAN_ID");
    if (extra != null) {
      target.m_groupId = (java.lang.String) extra;
    }
  }
}
