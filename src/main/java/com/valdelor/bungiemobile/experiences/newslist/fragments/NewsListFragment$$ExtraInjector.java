/*
 * Copies the required "FILTER_TYPE" extra into NewsListFragment.m_filter, which feeds the paging
 * loader, and throws IllegalStateException when the extra is missing.
 */
package com.valdelor.bungiemobile.experiences.newslist.fragments;

import com.valdelor.bungiemobile.experiences.home.NewsFilter;
import com.f2prateek.dart.Dart;

public class NewsListFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, NewsListFragment target, Object source) {
    Object extra = finder.getExtra(source, "FILTER_TYPE");
    if (extra == null) {
      throw new IllegalStateException("Required extra with key 'FILTER_TYPE' for field 'm_filter' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_filter = (NewsFilter) extra;

  }
}
