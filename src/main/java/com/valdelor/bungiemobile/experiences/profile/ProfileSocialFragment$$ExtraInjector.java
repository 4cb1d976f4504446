/*
 * Copies extras from a source into a ProfileSocialFragment through the Dart finder. MEMBERSHIP_ID
 * is required, and if it is absent an IllegalStateException is thrown. DESTINY_MEMBERSHIP_ID is
 * optional, and when it is missing the field keeps its current value. Each value is cast to
 * DestinyMembershipId.
 */
package com.valdelor.bungiemobile.experiences.profile;

import com.valdelor.core.DestinyMembershipId;
import com.f2prateek.dart.Dart;

public class ProfileSocialFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, final ProfileSocialFragment target, Object source) {
    Object value = finder.getExtra(source, "MEMBERSHIP_ID");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'MEMBERSHIP_ID' for field 'm_torrinoNetMembershipId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_torrinoNetMembershipId = (DestinyMembershipId) value;
    value = finder.getExtra(source, "DESTINY_MEMBERSHIP_ID");
    if (value != null) {
      target.m_destinyMembershipId = (DestinyMembershipId) value;
    }
  }
}
