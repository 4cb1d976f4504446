/*
 * Copies the extra stored under ARG_MEMBERSHIP_ID in the given source into
 * ProfileAccountFragment's m_destinyMembershipId through the Dart finder. It throws
 * IllegalStateException when that extra is absent, because the field is required.
 */
package com.valdelor.bungiemobile.experiences.profile.account;

import com.valdelor.bungiemobile.data.providers.DestinyMembershipId;
import com.f2prateek.dart.Dart;

public class ProfileAccountFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, ProfileAccountFragment target, Object source) {
    Object value = null;
    value = finder.getExtra(source, "ARG_MEMBERSHIP_ID");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'ARG_MEMBERSHIP_ID' for field 'm_destinyMembershipId' was not found. If this extra is optional add '@Optional' annotation.");
    }
    target.m_destinyMembershipId = (DestinyMembershipId) value;
  }
}
