/*
 * Copies the required membership-id extra from the source into the fragment's
 * m_destinyMembershipId field, casting it to DestinyMembershipId. A missing or null extra throws
 * IllegalStateException rather than leaving the field null.
 */
package com.valdelor.bungiemobile.experiences.profile.fragments;

import com.valdelor.bungiemobile.data.providers.DestinyMembershipId;
import com.f2prateek.dart.Dart;

public class TabletProfileSummaryFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, com.valdelor.bungiemobile.experiences.profile.fragments.TabletProfileSummaryFragment target, Object source) {
    Object object;
    object = finder.getExtra(source, "MEMBERSHIP_ID");
    if (object != null) {
      target.m_destinyMembershipId = (DestinyMembershipId) object;
    } else {
      throw new IllegalStateException("Required extra with key 'MEMBERSHIP_ID' for field 'm_destinyMembershipId' was not found. If this extra is optional add '@Optional' annotation.");
    }
  }
}
