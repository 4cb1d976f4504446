/*
 * Fills a NewsArticleFragment from its extras. The parent web view fragment's fields are filled
 * first, then the overlay flag, which is required.
 */
package com.valdelor.bungiemobile.experiences.news.newsarticle;

import com.valdelor.bungiemobile.common.base.fragments.webview.DeprecatedWebViewFragment$$ExtraInjector;
import com.f2prateek.dart.Dart;

public class NewsArticleFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, NewsArticleFragment target, Object source) {
    DeprecatedWebViewFragment$$ExtraInjector.inject(finder, target, source);
    Object object;
    object = finder.getExtra(source, "ACTIONBAR_OVERLAY");
    // A missing overlay extra throws IllegalStateException; newInstance always stores this key, so
    // arguments built there pass the check.
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'ACTIONBAR_OVERLAY' for field 'm_shouldOverlayActionbar' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // The boxed Boolean is unboxed into the primitive field.
    target.m_shouldOverlayActionbar = (java.lang.Boolean) object;
  }
}
