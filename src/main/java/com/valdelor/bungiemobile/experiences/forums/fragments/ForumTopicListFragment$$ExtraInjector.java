/*
 * Copies the required "ARG_SEPARATE_ANNOUNCEMENTS" extra into the fragment's
 * m_separateAnnouncements, throwing IllegalStateException when it is absent instead of leaving the
 * default false.
 */
package com.valdelor.bungiemobile.experiences.forums.fragments;

import com.f2prateek.dart.Dart;

public class ForumTopicListFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, ForumTopicListFragment target, Object source) {
    Object value = null;

    value = finder.getExtra(source, "ARG_SEPARATE_ANNOUNCEMENTS");
    if (null == value) {
      throw new IllegalStateException("Required extra with key 'ARG_SEPARATE_ANNOUNCEMENTS' for field 'm_separateAnnouncements' was not found. If this extra is optional add '@Optional' annotation.");
    }
    target.m_separateAnnouncements = (java.lang.Boolean) value;
  }
}
