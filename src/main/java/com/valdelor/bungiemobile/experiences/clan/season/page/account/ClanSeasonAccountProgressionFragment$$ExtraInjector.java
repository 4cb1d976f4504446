/*
 * Copies the two required extras, CLAN_ID and DESTINY_MEMBERSHIP_ID, from the source into the
 * target fragment's fields. It throws IllegalStateException as soon as one is missing, and the
 * clan id is checked and assigned before the membership id is read.
 */
package com.valdelor.bungiemobile.experiences.clan.season.page.account;

import com.f2prateek.dart.Dart;

public class ClanSeasonAccountProgressionFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, final com.valdelor.bungiemobile.experiences.clan.season.page.account.ClanSeasonAccountProgressionFragment target, Object source) {
    Object value = null;
    value = finder.getExtra(source, "CLAN_ID");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'CLAN_ID' for field 'm_clanId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // A value of another type fails here with ClassCastException rather than with the
    // missing-extra error.
    target.m_clanId = (String) value;
    value = finder.getExtra(source, "DESTINY_MEMBERSHIP_ID");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'DESTINY_MEMBERSHIP_ID' for field 'm_destinyMembershipId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_destinyMembershipId = (com.valdelor.core.DestinyMembershipId) value;
  }
}
