/*
 * Copies the GROUP_ID and FORUM_FILTERS extras from the Dart finder's source into the fragment's
 * fields, and leaves a field unchanged when its extra is absent.
 */
package com.valdelor.bungiemobile.experiences.forums.recruitment.create;

import com.f2prateek.dart.Dart;

import java.util.ArrayList;

public class ForumRecruitmentCreateFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, ForumRecruitmentCreateFragment target, Object source) {
    Object value = finder.getExtra(source, "GROUP_ID");
    if (value != null) {
      target.m_groupId = (String) value;
    }
    value = finder.getExtra(source, "FORUM_FILTERS");
    if (value != null) {
      target.m_initialFilters = (ArrayList) value;
    }
  }
}
