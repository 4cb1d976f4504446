/*
 * Copies the required "groupId" extra from the Dart finder's source into the fragment's m_groupId,
 * throwing IllegalStateException when the extra is absent rather than leaving the field null.
 */
package com.valdelor.bungiemobile.experiences.group;

import com.f2prateek.dart.Dart;

public class GroupFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, GroupFragment target, Object source) {
    Object object;
    object = finder.getExtra(source, "groupId");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'groupId' for field 'm_groupId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_groupId = (java.lang.String) object;
  }
}
