/*
 * Fills NewsListFragment.m_filter from the "FILTER_TYPE" extra of a source and treats it as
 * required: a missing value throws IllegalStateException instead of leaving the field null.
 */
package com.valdelor.bungiemobile.experiences.news.newslist.fragments;

import com.valdelor.bungiemobile.experiences.news.NewsFilter;
import com.f2prateek.dart.Dart;

@SuppressWarnings("all")
public class NewsListFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, NewsListFragment target, Object source) {
    Object temp;
    temp = finder.getExtra(source, "FILTER_TYPE");
    if (temp == null) {
      throw new IllegalStateException("Required extra with key 'FILTER_TYPE' for field 'm_filter' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_filter = (NewsFilter) temp;
  }
}
