/*
 * Copies the two required extras from the source into the fragment's membership id and
 * current-player fields. The keys match the argument keys that GrimoireFragment.newInstance
 * writes, and injection fails with IllegalStateException as soon as either key has no value.
 */
package com.valdelor.bungiemobile.experiences.grimoire.fragments;

import com.valdelor.bungiemobile.data.providers.DestinyMembershipId;
import com.f2prateek.dart.Dart;

// Generated code from Dart. Do not modify!
public class GrimoireFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, GrimoireFragment target, Object source) {
    Object object;

    object = finder.getExtra(source, "DESTINY_MEMBERSHIP_ID");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'DESTINY_MEMBERSHIP_ID' for field 'm_membershipId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_membershipId = (DestinyMembershipId) object;

    object = finder.getExtra(source, "IS_CURRENT_PLAYER");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'IS_CURRENT_PLAYER' for field 'm_isCurrentPlayer' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // The Boolean is unboxed into a primitive field, so the null check above is also what keeps
    // this line from throwing a NullPointerException.
    target.m_isCurrentPlayer = (java.lang.Boolean) object;

  }
}
