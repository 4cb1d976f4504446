/*
 * Copies the topic list fragment's launch extras into its fields through Dart's Finder, which
 * reads each key from the given source object. The keys match those written by
 * ForumTopicListFragment.createBundle. Every extra except the group id is required, so a missing
 * value stops injection with an IllegalStateException.
 */
package com.valdelor.bungiemobile.experiences.forums.topiclist;

import com.valdelor.bungiemobile.experiences.forums.ForumCategory;
import com.valdelor.bungienet.platform.codegen.contracts.forum.BnetForumTopicsQuickDateEnum;
import com.valdelor.bungienet.platform.codegen.contracts.forum.BnetForumTopicsSortEnum;
import com.f2prateek.dart.Dart;

public class ForumTopicListFragment$$ExtraInjector {
  /**
   * Fields are filled in a fixed order, so if a required key is missing, the fields assigned
   * before it keep their new values and the fields after it are never touched.
   */
  public static void inject(Dart.Finder finder, ForumTopicListFragment target, Object source) {
    Object value = null;
    value = finder.getExtra(source, "ARG_TAG");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'ARG_TAG' for field 'm_tag' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_tag = (ForumCategory) value;
    value = finder.getExtra(source, "ARG_SEPARATE_ANNOUNCEMENTS");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'ARG_SEPARATE_ANNOUNCEMENTS' for field 'm_separateAnnouncements' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_separateAnnouncements = (Boolean) value;
    value = finder.getExtra(source, "ARG_SORT");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'ARG_SORT' for field 'm_sorting' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_sorting = (BnetForumTopicsSortEnum) value;
    // The group id is optional: when it is absent the field is left as it was, and the fragment's
    // loader then sends the literal "0" whenever the field is null.
    value = finder.getExtra(source, "ARG_GROUP_ID");
    if (value != null) {
      target.m_groupId = (String) value;
    }
    value = finder.getExtra(source, "ARG_QUICK_DATE");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'ARG_QUICK_DATE' for field 'm_quickDate' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_quickDate = (BnetForumTopicsQuickDateEnum) value;
  }
}
