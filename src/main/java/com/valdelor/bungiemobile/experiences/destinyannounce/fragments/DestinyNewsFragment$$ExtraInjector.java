/*
 * Copies the required "newsType" extra, found in the source through the Dart finder, into the
 * fragment's m_showNewsType field. It throws IllegalStateException when the key is absent.
 */
package com.valdelor.bungiemobile.experiences.destinyannounce.fragments;

import com.valdelor.bungiemobile.misc.NewsFetcher;
import com.f2prateek.dart.Dart;

public class DestinyNewsFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, DestinyNewsFragment target, Object source) {
    Object value = null;
    value = finder.getExtra(source, "newsType");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'newsType' for field 'm_showNewsType' was not found. If this extra is optional add '@Optional' annotation.");
    }
    // The cast expects a NewsFetcher.NewsType, which DestinyNewsFragment.newInstance stores under
    // the same key with putSerializable.
    target.m_showNewsType = (NewsFetcher.NewsType) value;
  }
}
