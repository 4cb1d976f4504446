/*
 * Copies the optional "INITIAL_FILTER" value from a source into
 * NewsListFilterFragment.m_initialFilter. It writes the field only when the value is present, so
 * otherwise the fragment's own ALL default applies.
 */
package com.valdelor.bungiemobile.experiences.news.newslist.fragments;

import com.valdelor.bungiemobile.experiences.news.NewsFilter;
import com.f2prateek.dart.Dart;

@SuppressWarnings("all")
public class NewsListFilterFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, NewsListFilterFragment target, Object source) {
    Object temp;
    temp = finder.getExtra(source, "INITIAL_FILTER");
    if (temp != null) {
      target.m_initialFilter = (NewsFilter) temp;
    }
  }
}
