/*
 * Copies the EXTRA_CONTENT_ID extra from a source into the activity's m_articleId and leaves the
 * field unchanged when the extra is absent.
 */
package com.valdelor.bungiemobile.experiences.news.newsarticle;

import com.f2prateek.dart.Dart;

public class NewsArticleActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, NewsArticleActivity target, Object source) {
    Object object;
    object = finder.getExtra(source, "EXTRA_CONTENT_ID");
    if (object != null) {
      target.m_articleId = (java.lang.String) object;
    }
  }
}
