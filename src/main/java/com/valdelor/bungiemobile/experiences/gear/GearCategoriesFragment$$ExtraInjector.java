/*
 * Copies three values from an arguments source into a GearCategoriesFragment through Dart's
 * finder, casting each one to its field's type. The membership id and the postmaster flag are
 * required, so a missing one throws IllegalStateException, while the character id is optional.
 */
package com.valdelor.bungiemobile.experiences.gear;

import com.valdelor.core.DestinyCharacterId;
import com.valdelor.core.DestinyMembershipId;
import com.f2prateek.dart.Dart;

public class GearCategoriesFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, GearCategoriesFragment target, Object source) {
    Object object;
    object = finder.getExtra(source, "ARG_MEMBERSHIP_ID");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'ARG_MEMBERSHIP_ID' for field 'm_membershipId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_membershipId = (DestinyMembershipId) object;

    // An absent character id leaves the field untouched, so it keeps its null default.
    object = finder.getExtra(source, "ARG_ANY_CHARACTER_ID");
    if (object != null) {
      target.m_anyCharacterId = (DestinyCharacterId) object;
    }

    object = finder.getExtra(source, "ARG_START_ON_POSTMASTER");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'ARG_START_ON_POSTMASTER' for field 'm_startOnPostmaster' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_startOnPostmaster = (Boolean) object;
  }
}
