/*
 * Copies the required GROUP_ID extra from the source into the fragment's m_groupId field through
 * Dart's finder. It throws IllegalStateException when the extra is absent.
 */
package com.valdelor.bungiemobile.experiences.group.admin;

import com.f2prateek.dart.Dart;

public class GroupAdminFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, GroupAdminFragment target, Object source) {
    Object object;
    object = finder.getExtra(source, "GROUP_ID");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'GROUP_ID' for field 'm_groupId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // A value under this key that is not a String fails this cast with ClassCastException.
    target.m_groupId = (java.lang.String) object;
  }
}
