/*
 * Copies the membership id from the fragment's extras into TriumphsFragment.m_destinyMembershipId
 * for Dart. It uses the same DESTINY_MEMBERSHIP_ID key that newInstance writes.
 */
package com.valdelor.bungiemobile.experiences.profile.triumphs;

import com.f2prateek.dart.Dart;

public class TriumphsFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, final com.valdelor.bungiemobile.experiences.profile.triumphs.TriumphsFragment target, Object source) {
    Object value = null;
    value = finder.getExtra(source, "DESTINY_MEMBERSHIP_ID");
    // The field is required, so a missing value throws IllegalStateException rather than leaving
    // the field null.
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'DESTINY_MEMBERSHIP_ID' for field 'm_destinyMembershipId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    else {
      target.m_destinyMembershipId = (com.valdelor.bungiemobile.data.providers.DestinyMembershipId) value;
    }
  }
}
