/*
 * Copies launch extras from source into a ForumTopicListFragmentState by key through the Dart
 * finder. TAG, SORT and ARG_SEPARATE_ANNOUNCEMENTS are required, so the first one missing stops
 * injection with an IllegalStateException, and GROUP_ID is optional.
 */
package com.valdelor.bungiemobile.experiences.forums.fragments;

import com.valdelor.bungiemobile.platform.codegen.contracts.forum.BnetForumTopicsSortEnum;
import com.f2prateek.dart.Dart;

public class ForumTopicListFragmentState$$ExtraInjector {
  public static void inject(Dart.Finder finder, ForumTopicListFragmentState target, Object source) {
    Object object;
    object = finder.getExtra(source, "TAG");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'TAG' for field 'm_tag' was not found. If this extra is optional add '@Optional' annotation.");
    }
    target.m_tag = (String) object;
    object = finder.getExtra(source, "SORT");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'SORT' for field 'm_sorting' was not found. If this extra is optional add '@Optional' annotation.");
    }
    target.m_sorting = (BnetForumTopicsSortEnum) object;
    object = finder.getExtra(source, "GROUP_ID");
    // When GROUP_ID is absent, m_groupId keeps whatever value it already had, and requestNextPage
    // sends "0" if it is still null.
    if (object != null) {
      target.m_groupId = (String) object;
    }
    object = finder.getExtra(source, "ARG_SEPARATE_ANNOUNCEMENTS");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'ARG_SEPARATE_ANNOUNCEMENTS' for field 'm_separateAnnouncements' was not found. If this extra is optional add '@Optional' annotation.");
    }
    // The Boolean cast is unboxed into the primitive field.
    target.m_separateAnnouncements = (Boolean) object;
  }
}
