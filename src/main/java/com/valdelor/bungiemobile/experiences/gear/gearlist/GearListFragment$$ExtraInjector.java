/*
 * Copies the fragment's arguments from a source object into three fields of a GearListFragment by
 * key, using the supplied Dart finder. The gear page and membership id are required, and a missing
 * one throws IllegalStateException before any later field is set. The character id is optional.
 */
package com.valdelor.bungiemobile.experiences.gear.gearlist;

import com.valdelor.bungiemobile.experiences.gear.GearCategoryPage;
import com.valdelor.core.DestinyCharacterId;
import com.valdelor.core.DestinyMembershipId;
import com.f2prateek.dart.Dart;

public class GearListFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, GearListFragment target, Object source) {
    Object gearPage = finder.getExtra(source, "GEAR_PAGE");
    if (gearPage == null) {
      throw new IllegalStateException("Required extra with key 'GEAR_PAGE' for field 'm_gearPage' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_gearPage = (GearCategoryPage) gearPage;

    Object membershipId = finder.getExtra(source, "ARG_MEMBERSHIP_ID");
    if (membershipId == null) {
      throw new IllegalStateException("Required extra with key 'ARG_MEMBERSHIP_ID' for field 'm_membershipId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_membershipId = (DestinyMembershipId) membershipId;

    Object anyCharacterId = finder.getExtra(source, "ARG_ANY_CHARACTER_ID");
    // When the optional character id is absent, m_anyCharacterId keeps whatever value it already
    // had, which is null for a freshly constructed fragment.
    if (anyCharacterId != null) {
      target.m_anyCharacterId = (DestinyCharacterId) anyCharacterId;
    }
  }
}
