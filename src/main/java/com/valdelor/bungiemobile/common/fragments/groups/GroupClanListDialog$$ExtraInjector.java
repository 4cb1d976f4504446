/*
 * Copies the GROUP_ID and MEMBERSHIP_TYPE extras from a source into a GroupClanListDialog through
 * a Dart finder, throwing IllegalStateException when either is absent.
 */
package com.valdelor.bungiemobile.common.fragments.groups;

import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.f2prateek.dart.Dart;

public class GroupClanListDialog$$ExtraInjector {
  public static void inject(Dart.Finder finder, GroupClanListDialog target, Object source) {
    Object value = finder.getExtra(source, "GROUP_ID");
    // GROUP_ID is assigned before MEMBERSHIP_TYPE is read, so a missing membership type throws
    // after m_groupId has already been set.
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'GROUP_ID' for field 'm_groupId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // A wrong-typed extra fails here with ClassCastException rather than the missing-extra
    // message.
    target.m_groupId = (String)value;
    value = finder.getExtra(source, "MEMBERSHIP_TYPE");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'MEMBERSHIP_TYPE' for field 'm_membershipType' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_membershipType = (BnetTorrinoMembershipType)value;
  }
}
