/*
 * Copies the "GROUP" extra, found through the finder, into the fragment's m_groupId, so it must
 * run before the fragment reads that field.
 */
package com.valdelor.bungiemobile.experiences.group.members;

import com.f2prateek.dart.Dart;

public class GroupMembersFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, com.valdelor.bungiemobile.experiences.group.members.GroupMembersFragment target, Object source) {
    Object extra;
    extra = finder.getExtra(source, "GROUP");
    // A missing key throws at once instead of leaving a null group id.
    if (extra == null) {
      throw new IllegalStateException("Required extra with key 'GROUP' for field 'm_groupId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_groupId = (java.lang.String) extra;
  }
}
