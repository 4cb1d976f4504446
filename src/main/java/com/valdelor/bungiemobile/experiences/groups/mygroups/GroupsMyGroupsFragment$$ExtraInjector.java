/*
 * Copies the required ARG_MEMBERSHIP_ID extra from the source into the fragment's m_membershipId.
 * If the extra is absent it throws IllegalStateException, so injection fails instead of leaving
 * the id null.
 */
package com.valdelor.bungiemobile.experiences.groups.mygroups;

import com.f2prateek.dart.Dart;

public class GroupsMyGroupsFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, GroupsMyGroupsFragment target, Object source) {
    Object object;
    object = finder.getExtra(source, "ARG_MEMBERSHIP_ID");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'ARG_MEMBERSHIP_ID' for field 'm_membershipId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_membershipId = (java.lang.String) object;
  }
}
