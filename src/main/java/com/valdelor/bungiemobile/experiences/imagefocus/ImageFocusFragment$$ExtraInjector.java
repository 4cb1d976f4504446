/*
 * Copies the required "IMAGE_PATH_ID" and "TITLE" extras from a source into ImageFocusFragment's
 * package-visible fields. It throws IllegalStateException as soon as either extra is missing, so
 * m_title is never left null by a successful call.
 */
package com.valdelor.bungiemobile.experiences.imagefocus;

import com.f2prateek.dart.Dart;

public class ImageFocusFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, com.valdelor.bungiemobile.experiences.imagefocus.ImageFocusFragment target, Object source) {
    Object value = null;
    value = finder.getExtra(source, "IMAGE_PATH_ID");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'IMAGE_PATH_ID' for field 'm_imagePath' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_imagePath = (java.lang.String) value;
    value = finder.getExtra(source, "TITLE");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'TITLE' for field 'm_title' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_title = (java.lang.String) value;
  }
}
