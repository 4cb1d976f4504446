/*
 * Copies the required "ContentSet" extra from the source into the gallery fragment's m_contentSet.
 * If the extra is absent it throws IllegalStateException, so this step never stores null.
 */
package com.valdelor.bungiemobile.experiences.media.fragments;

import com.valdelor.bungiemobile.data.datamodel.MediaItem;
import com.f2prateek.dart.Dart;

public class ImageGalleryFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, ImageGalleryFragment target, Object source) {
    Object value = null;
    value = finder.getExtra(source, "ContentSet");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'ContentSet' for field 'm_contentSet' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_contentSet = (MediaItem) value;
  }
}
