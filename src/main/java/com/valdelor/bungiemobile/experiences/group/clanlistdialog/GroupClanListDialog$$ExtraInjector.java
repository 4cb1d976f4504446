/*
 * Copies the group id and membership type from a source's extras into a GroupClanListDialog's
 * fields, and fails fast when either one is missing. The key strings must match the ones
 * newInstance writes.
 */
package com.valdelor.bungiemobile.experiences.group.clanlistdialog;

import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.f2prateek.dart.Dart;

public class GroupClanListDialog$$ExtraInjector {
  public static void inject(Dart.Finder finder, GroupClanListDialog target, Object source) {
    Object object;
    object = finder.getExtra(source, "GROUP_ID");
    // A missing group id throws before the membership type is read, so the second error only
    // appears once the group id is present.
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'GROUP_ID' for field 'm_groupId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_groupId = (java.lang.String) object;
    object = finder.getExtra(source, "MEMBERSHIP_TYPE");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'MEMBERSHIP_TYPE' for field 'm_membershipType' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_membershipType = (BnetTorrinoMembershipType) object;
  }
}
