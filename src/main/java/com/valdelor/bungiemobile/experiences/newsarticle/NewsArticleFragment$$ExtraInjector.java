/*
 * Runs the WebViewFragment injector for inherited fields, then requires the ACTIONBAR_OVERLAY
 * extra and casts it to Boolean for m_shouldOverlayActionbar. A missing extra throws
 * IllegalStateException.
 */
package com.valdelor.bungiemobile.experiences.newsarticle;

import com.valdelor.bungiemobile.experiences.common.base.fragments.WebViewFragment$$ExtraInjector;
import com.f2prateek.dart.Dart;

public class NewsArticleFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, NewsArticleFragment target, Object source) {
    WebViewFragment$$ExtraInjector.inject(finder, target, source);

    Object object;
    object = finder.getExtra(source, "ACTIONBAR_OVERLAY");
    if (null == object) {
      throw new IllegalStateException("Required extra with key 'ACTIONBAR_OVERLAY' for field 'm_shouldOverlayActionbar' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_shouldOverlayActionbar = (java.lang.Boolean) object;
  }
}
