/*
 * Copies the "MEMBERSHIP_ID" extra out of a source object into a ProfileActivityFragment's
 * m_membershipId field, using a Dart finder to look the extra up.
 */
package com.valdelor.bungiemobile.experiences.profile.fragments;

import com.valdelor.bungiemobile.data.providers.DestinyMembershipId;
import com.f2prateek.dart.Dart;

public class ProfileActivityFragment$$ExtraInjector {
  public static void inject(final Dart.Finder finder, final com.valdelor.bungiemobile.experiences.profile.fragments.ProfileActivityFragment target, final Object source) {
    Object value = null;
    value = finder.getExtra(source, "MEMBERSHIP_ID");
    // The extra is required, so a missing key fails fast with an exception instead of leaving the
    // field null.
    if (value == null) {
      throw new IllegalStateException(""
        + "Required extra with key 'MEMBERSHIP_ID' for field 'm_membershipId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_membershipId = (com.valdelor.bungiemobile.data.providers.DestinyMembershipId) value;
  }
}
