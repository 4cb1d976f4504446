/*
 * Copies the fragment's two required arguments into its fields: the group under "GROUP" and the
 * membership flag under "USER_IS_MEMBER". If either key is missing it throws
 * IllegalStateException, so whoever creates the fragment must supply both.
 */
package com.valdelor.bungiemobile.experiences.group.about;

import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupResponse;
import com.f2prateek.dart.Dart;

public class GroupAboutFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, GroupAboutFragment target, Object source) {
    Object value;
    value = finder.getExtra(source, "GROUP");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'GROUP' for field 'm_group' was not found. If this extra is optional add '@Optional' annotation.");
    }
    target.m_group = (BnetGroupResponse) value;
    value = finder.getExtra(source, "USER_IS_MEMBER");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'USER_IS_MEMBER' for field 'm_currentUserIsMember' was not found. If this extra is optional add '@Optional' annotation.");
    }
    // The value is unboxed into a boolean field, and a value that is not a Boolean fails here with
    // ClassCastException.
    target.m_currentUserIsMember = (Boolean) value;
  }
}
