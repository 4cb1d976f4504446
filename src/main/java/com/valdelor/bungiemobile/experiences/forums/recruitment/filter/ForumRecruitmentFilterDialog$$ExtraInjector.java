/*
 * Copies the required "FILTERS" extra from the source into the dialog's m_filters field and throws
 * IllegalStateException when the extra is absent; a value that is not an ArrayList fails the cast
 * with ClassCastException.
 */
package com.valdelor.bungiemobile.experiences.forums.recruitment.filter;

import com.f2prateek.dart.Dart;

public class ForumRecruitmentFilterDialog$$ExtraInjector {
  public static void inject(final Dart.Finder finder, final com.valdelor.bungiemobile.experiences.forums.recruitment.filter.ForumRecruitmentFilterDialog target, Object source) {
    Object value = null;
    value = finder.getExtra(source, "FILTERS");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'FILTERS' for field 'm_filters' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_filters = (java.util.ArrayList) value;
  }
}
