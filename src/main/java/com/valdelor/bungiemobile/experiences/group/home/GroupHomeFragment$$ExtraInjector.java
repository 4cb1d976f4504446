/*
 * Copies the required "GROUP_ID" extra from the source into the fragment's m_groupId, and throws
 * IllegalStateException when the finder returns null for it.
 */
package com.valdelor.bungiemobile.experiences.group.home;

import com.f2prateek.dart.Dart;

public class GroupHomeFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, GroupHomeFragment target, Object source) {
    Object object;
    object = finder.getExtra(source, "GROUP_ID");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'GROUP_ID' for field 'm_groupId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_groupId = (java.lang.String) object;
  }
}
