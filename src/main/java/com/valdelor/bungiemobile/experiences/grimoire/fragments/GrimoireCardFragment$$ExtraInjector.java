/*
 * Copies the card id and membership id from a source object into GrimoireCardFragment's
 * package-visible fields, using the same CARD_ID and MEMBERSHIP_ID keys that newInstance writes.
 */
package com.valdelor.bungiemobile.experiences.grimoire.fragments;

import com.valdelor.bungiemobile.data.providers.DestinyMembershipId;
import com.f2prateek.dart.Dart;

@SuppressWarnings("unchecked")
public class GrimoireCardFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, GrimoireCardFragment target, Object source) {
    Object value = null;
    value = finder.getExtra(source, "CARD_ID");
    // If either extra is missing the method throws, rather than leaving the field at its default.
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'CARD_ID' for field 'm_cardId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_cardId = (Integer) value;

    value = finder.getExtra(source, "MEMBERSHIP_ID");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'MEMBERSHIP_ID' for field 'm_membershipId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_membershipId = (DestinyMembershipId) value;
  }
}
