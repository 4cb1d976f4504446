/*
 * Copies the "ARG_CONTENT_TAG" extra from the source into the fragment's m_contentTag through
 * Dart's finder.
 */
package com.valdelor.bungiemobile.experiences.common.base.firehose;

import com.f2prateek.dart.Dart;

public class FirehoseFragmentLegacy$$ExtraInjector {
  public static void inject(Dart.Finder finder, com.valdelor.bungiemobile.experiences.common.base.firehose.FirehoseFragmentLegacy target, Object source) {
    Object value = null;
    value = finder.getExtra(source, "ARG_CONTENT_TAG");
    // A missing extra fails at once with IllegalStateException rather than leaving m_contentTag
    // null for the loader.
    if (null == value)
      throw new IllegalStateException("Required extra with key 'ARG_CONTENT_TAG' for field 'm_contentTag' was not found. If this extra is optional add '@Nullable' annotation.");
    // A value that is not a String fails here with ClassCastException.
    target.m_contentTag = (java.lang.String) value;
  }
}
