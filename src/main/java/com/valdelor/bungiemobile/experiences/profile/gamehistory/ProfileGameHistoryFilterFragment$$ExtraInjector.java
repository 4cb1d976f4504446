/*
 * Copies the fragment's arguments into its fields. MEMBERSHIP_ID is required, and its absence
 * throws IllegalStateException. DESTINY_MEMBERSHIP_ID is optional and leaves the field as it was
 * when missing. Both values are cast to DestinyMembershipId.
 */
package com.valdelor.bungiemobile.experiences.profile.gamehistory;

import com.valdelor.core.DestinyMembershipId;
import com.f2prateek.dart.Dart;

public class ProfileGameHistoryFilterFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, ProfileGameHistoryFilterFragment target, Object source) {
    Object value = null;

    value = finder.getExtra(source, "MEMBERSHIP_ID");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'MEMBERSHIP_ID' for field 'm_bungienetMembershipId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_bungienetMembershipId = (DestinyMembershipId) value;

    value = finder.getExtra(source, "DESTINY_MEMBERSHIP_ID");
    if (value != null) {
      target.m_destinyMembershipId = (DestinyMembershipId) value;
    }
  }
}
