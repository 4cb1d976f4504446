/*
 * Copies the required "MEMBERSHIP_ID" extra, located through Dart's finder, into the fragment's
 * package-private membership id field.
 */
package com.valdelor.bungiemobile.experiences.profile.bungieactivity;

import com.valdelor.core.DestinyMembershipId;
import com.f2prateek.dart.Dart;

public class ProfileTorrinoActivityFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, final com.valdelor.bungiemobile.experiences.profile.bungieactivity.ProfileTorrinoActivityFragment target, Object source) {
    Object value = null;
    value = finder.getExtra(source, "MEMBERSHIP_ID");
    // A missing extra throws here, so the absence surfaces at injection instead of later inside
    // the loaders.
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'MEMBERSHIP_ID' for field 'm_destinyMembershipId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_destinyMembershipId = (DestinyMembershipId) value;
  }
}
