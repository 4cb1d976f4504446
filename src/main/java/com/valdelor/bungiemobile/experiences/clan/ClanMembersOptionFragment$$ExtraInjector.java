/*
 * Copies the two arguments the options fragment needs from its source into its package-private
 * fields, using the same keys that newInstance writes. Both are required, and a missing one throws
 * IllegalStateException. If only the type is missing, m_groupMember has already been set when the
 * exception is thrown.
 */
package com.valdelor.bungiemobile.experiences.clan;

import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupMember;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetRuntimeGroupMemberType;
import com.f2prateek.dart.Dart;

public class ClanMembersOptionFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, ClanMembersOptionFragment target, Object source) {
    Object object;
    object = finder.getExtra(source, "GROUP_MEMBER");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'GROUP_MEMBER' for field 'm_groupMember' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_groupMember = (BnetGroupMember) object;
    
    object = finder.getExtra(source, "MY_MEMBER_TYPE");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'MY_MEMBER_TYPE' for field 'm_myMemberType' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_myMemberType = (BnetRuntimeGroupMemberType) object;
  }
}
