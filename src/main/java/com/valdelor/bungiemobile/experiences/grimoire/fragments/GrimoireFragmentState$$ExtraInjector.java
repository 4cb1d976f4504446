/*
 * Reads the "DESTINY_MEMBERSHIP_ID" extra from the source through Dart's finder and stores it in
 * the state's m_membershipId, throwing IllegalStateException when it is absent; inject must run
 * before the field is used.
 */
package com.valdelor.bungiemobile.experiences.grimoire.fragments;

import com.valdelor.bungiemobile.data.providers.DestinyMembershipId;
import com.f2prateek.dart.Dart;

public class GrimoireFragmentState$$ExtraInjector {
  public static void inject(Dart.Finder finder, GrimoireFragmentState target, Object source) {
    Object object;
    object = finder.getExtra(source, "DESTINY_MEMBERSHIP_ID");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'DESTINY_MEMBERSHIP_ID' for field 'm_membershipId' was not found. If this extra is optional add '@Optional' annotation.");
    }
    target.m_membershipId = (com.valdelor.bungiemobile.data.providers.DestinyMembershipId) object;
  }
}
