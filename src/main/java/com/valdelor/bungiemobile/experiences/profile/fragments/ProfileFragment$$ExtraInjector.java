/*
 * Copies the membership id stored under "ARG_DESTINY_MEMBERSHIP_ID" from the given source into the
 * fragment's m_destinyMembershipId field, but only when that extra is present.
 */
package com.valdelor.bungiemobile.experiences.profile.fragments;

import com.valdelor.bungiemobile.data.providers.DestinyMembershipId;
import com.f2prateek.dart.Dart;

public class ProfileFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, ProfileFragment target, Object source) {
    Object extra = finder.getExtra(source, "ARG_DESTINY_MEMBERSHIP_ID");
    if (extra != null) {
      target.m_destinyMembershipId = (DestinyMembershipId) extra;
    }
  }
}
