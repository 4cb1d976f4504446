/*
 * Copies the required MEMBERSHIP_ID extra from a source into
 * ProfileMembershipFragment.m_membershipId, reading it through the Dart finder and casting it to
 * DestinyMembershipId.
 */
package com.valdelor.bungiemobile.experiences.profile.fragments;

import com.valdelor.bungiemobile.data.providers.DestinyMembershipId;
import com.f2prateek.dart.Dart;

// Generated code from Dart. Do not modify!
public class ProfileMembershipFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, ProfileMembershipFragment target, Object source) {
    Object object;
    object = finder.getExtra(source, "MEMBERSHIP_ID");
    // A missing extra fails at once here instead of leaving m_membershipId null for getLocalLoader
    // to dereference later.
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'MEMBERSHIP_ID' for field 'm_membershipId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_membershipId = (DestinyMembershipId) object;
  }
}
