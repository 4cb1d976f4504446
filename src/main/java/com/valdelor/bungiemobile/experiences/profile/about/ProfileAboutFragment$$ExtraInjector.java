/*
 * Copies two extras from a source through a Dart finder onto a ProfileAboutFragment. MEMBERSHIP_ID
 * is required and throws IllegalStateException when absent. DESTINY_MEMBERSHIP_ID is optional, and
 * a missing value leaves m_destinyMembershipId as it was.
 */
package com.valdelor.bungiemobile.experiences.profile.about;

import com.valdelor.core.DestinyMembershipId;
import com.f2prateek.dart.Dart;

public class ProfileAboutFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, final ProfileAboutFragment target, Object source) {
    Object object;
    object = finder.getExtra(source, "MEMBERSHIP_ID");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'MEMBERSHIP_ID' for field 'm_torrinoNetMembershipId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_torrinoNetMembershipId = (DestinyMembershipId) object;
    object = finder.getExtra(source, "DESTINY_MEMBERSHIP_ID");
    if (object != null) {
      target.m_destinyMembershipId = (DestinyMembershipId) object;
    }
  }
}
