/*
 * Copies the required membership id extra from the source into a ProfileActivityFragment's
 * m_destinyMembershipId field.
 */
package com.valdelor.bungiemobile.experiences.profile.activity;

import com.f2prateek.dart.Dart;

public class ProfileActivityFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, final com.valdelor.bungiemobile.experiences.profile.activity.ProfileActivityFragment target, Object source) {
    Object object;
    object = finder.getExtra(source, "ARG_MEMBERSHIP_ID");
    // A missing extra fails at once with an IllegalStateException instead of leaving the field
    // null.
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'ARG_MEMBERSHIP_ID' for field 'm_destinyMembershipId' was not found. If this extra is optional add '@Optional' annotation." );
    }
    target.m_destinyMembershipId = (com.valdelor.bungiemobile.data.providers.DestinyMembershipId) object;
  }
}
