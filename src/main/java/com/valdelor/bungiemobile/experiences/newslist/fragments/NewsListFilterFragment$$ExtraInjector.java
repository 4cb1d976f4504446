/*
 * Copies the optional "INITIAL_FILTER" extra into NewsListFilterFragment; when it is absent the
 * field is left untouched, and onCreate replaces a null with ALL.
 */
package com.valdelor.bungiemobile.experiences.newslist.fragments;

import com.valdelor.bungiemobile.experiences.home.NewsFilter;
import com.f2prateek.dart.Dart;

public class NewsListFilterFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, NewsListFilterFragment target, Object source) {
    Object extra = finder.getExtra(source, "INITIAL_FILTER");
    if (extra != null) {
      target.m_initialFilter = (NewsFilter) extra;
    }

  }
}
