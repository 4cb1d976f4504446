/*
 * Copies the membership id argument into the fragment state's field. It throws when the extra is
 * missing, so the field is never left null by injection.
 */
package com.valdelor.bungiemobile.experiences.profile.activity;

import com.f2prateek.dart.Dart;

public class ProfileActivityFragmentState$$ExtraInjector {
  public static void inject(Dart.Finder finder, com.valdelor.bungiemobile.experiences.profile.activity.ProfileActivityFragmentState target, Object source) {
    Object object;
    object = finder.getExtra(source, "ARG_MEMBERSHIP_ID");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'ARG_MEMBERSHIP_ID' for field 'm_destinyMembershipId' was not found. If this extra is optional add '@Optional' annotation.");
    }
    // The cast throws ClassCastException if the extra stored under this key has another type.
    target.m_destinyMembershipId = (com.valdelor.bungiemobile.data.providers.DestinyMembershipId) object;
  }
}
