/*
 * Copies the required "ContentSet" extra, found in the source through the Dart finder, into
 * ImageGalleryFragment's m_contentSet as a MediaItem. It throws IllegalStateException when the key
 * is absent.
 */
package com.valdelor.bungiemobile.experiences.destinyannounce.fragments;

import com.valdelor.bungiemobile.data.datamodel.MediaItem;
import com.f2prateek.dart.Dart;

public class ImageGalleryFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, ImageGalleryFragment target, Object source) {
    Object value = null;
    value = finder.getExtra(source, "ContentSet");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'ContentSet' for field 'm_contentSet' was not found. If this extra is optional add '@Optional' annotation.");
    }
    // Key and type match what ImageGalleryFragment.newInstance stores with putSerializable under
    // ARG_CONTENT_SET.
    target.m_contentSet = (MediaItem) value;
  }
}
