/*
 * Copies the content-item and content-id extras from the source into NewsArticleActivity's fields
 * through Dart's finder. Both extras are optional, and a missing extra leaves its field as it was
 * rather than clearing it.
 */
package com.valdelor.bungiemobile.experiences.newsarticle;

import com.f2prateek.dart.Dart;

public class NewsArticleActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, NewsArticleActivity target, Object source) {
    Object object;
    object = finder.getExtra(source, "EXTRA_CONTENT_ITEM");
    if (null != object) {
      target.m_article = (com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetContentItemPublicContract) object;
    }
    object = finder.getExtra(source, "EXTRA_CONTENT_ID");
    if (null != object) {
      target.m_articleId = (java.lang.String) object;
    }
  }
}
