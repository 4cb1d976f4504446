/*
 * Copies the required "TAG" extra, found in the source through a Dart finder, into the fragment's
 * m_tag field and throws IllegalStateException when it is absent.
 */
package com.valdelor.bungiemobile.experiences.forums.recruitment.browse;

import com.valdelor.bungiemobile.experiences.forums.ForumCategory;
import com.f2prateek.dart.Dart;

public class ForumRecruitmentBrowseFragment$$ExtraInjector {
    public static void inject(Dart.Finder finder, ForumRecruitmentBrowseFragment target, Object source) {
        Object value = finder.getExtra(source, "TAG");
        if (value == null) {
            throw new IllegalStateException("Required extra with key 'TAG' for field 'm_tag' was not found. If this extra is optional add '@Nullable' annotation.");
        }
        // The cast expects the extra to hold a ForumCategory.
        target.m_tag = (ForumCategory) value;
    }
}
