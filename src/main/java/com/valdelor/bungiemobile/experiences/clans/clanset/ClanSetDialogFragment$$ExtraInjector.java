/*
 * Copies the dialog's three required extras from source through the Dart finder into its fields,
 * in a fixed order: clan ID, potential action, membership type. A missing key throws
 * IllegalStateException at once. Fields before it are then already assigned and later ones left
 * untouched. The keys must match those written by ClanSetDialogFragment.newInstance.
 */
package com.valdelor.bungiemobile.experiences.clans.clanset;

import com.valdelor.bungiemobile.utilities.bnetdata.GroupPotentialAction;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.f2prateek.dart.Dart;

public class ClanSetDialogFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, ClanSetDialogFragment target, Object source) {
    Object extra = null;
    extra = finder.getExtra(source, "CLAN_ID");
    if (extra == null) {
      throw new java.lang.IllegalStateException("Required extra with key 'CLAN_ID' for field 'm_clanId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // These casts throw ClassCastException if the stored value has another type; newInstance
    // stores this key with putString.
    target.m_clanId = (java.lang.String) extra;
    extra = finder.getExtra(source, "ARG_POTENTIAL_ACTION");
    if (extra == null) {
      throw new java.lang.IllegalStateException("Required extra with key 'ARG_POTENTIAL_ACTION' for field 'm_potentialAction' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // newInstance stores the action and membership type with putSerializable, so they come back as
    // the same types.
    target.m_potentialAction = (GroupPotentialAction) extra;
    extra = finder.getExtra(source, "MEMBERSHIP_TYPE");
    if (extra == null) {
      throw new java.lang.IllegalStateException("Required extra with key 'MEMBERSHIP_TYPE' for field 'm_membershipType' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_membershipType = (BnetTorrinoMembershipType) extra;
  }
}
