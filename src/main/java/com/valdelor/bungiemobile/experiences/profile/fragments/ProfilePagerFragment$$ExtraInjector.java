/*
 * Copies the MEMBERSHIP_ID and FRIEND extras, looked up through the Dart finder, onto the
 * fragment's fields with a cast; an absent extra leaves its field as it was instead of clearing
 * it.
 */
package com.valdelor.bungiemobile.experiences.profile.fragments;

import com.valdelor.bungiemobile.data.providers.DestinyMembershipId;
import com.valdelor.bungiemobile.platform.codegen.contracts.friends.BnetFriend;
import com.f2prateek.dart.Dart;

public class ProfilePagerFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, ProfilePagerFragment target, Object source) {
    Object value = null;
    value = finder.getExtra(source, "MEMBERSHIP_ID");
    if (value != null) {
      target.m_membershipId = (DestinyMembershipId) value;
    }
    value = finder.getExtra(source, "FRIEND");
    if (value != null) {
      target.m_friend = (BnetFriend) value;
    }
  }
}
