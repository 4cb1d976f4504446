/*
 * Copies the required "mode" extra from the source into the fragment's m_mode field, and throws
 * IllegalStateException when the extra is absent, so a fragment started without a mode fails at
 * injection.
 */
package com.valdelor.bungiemobile.experiences.groups.fragments;

import com.f2prateek.dart.Dart;

public class GroupListFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, GroupListFragment target, Object source) {
    Object extra;
    extra = finder.getExtra(source, "mode");
    if (extra == null) {
      throw new IllegalStateException("Required extra with key 'mode' for field 'm_mode' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_mode = (GroupListFragment.Mode) extra;

  }
}
