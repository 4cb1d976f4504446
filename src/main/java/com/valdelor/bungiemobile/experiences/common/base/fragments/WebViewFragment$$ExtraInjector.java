/*
 * Copies the "InitialUrl", "Transparent" and "KeepInternal" extras from a Dart source into a
 * WebViewFragment's fields. An extra that is missing (null) leaves its field at the value it
 * already had.
 */
package com.valdelor.bungiemobile.experiences.common.base.fragments;

import com.f2prateek.dart.Dart;

public class WebViewFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, WebViewFragment target, Object source) {
    Object object;
    object = finder.getExtra(source, "InitialUrl");
    if (object != null) {
      target.m_initialUrl = (java.lang.String) object;
    }
    object = finder.getExtra(source, "Transparent");
    if (object != null) {
      target.m_transparentBackground = (java.lang.Boolean) object;
    }
    object = finder.getExtra(source, "KeepInternal");
    if (object != null) {
      target.m_keepInternal = (java.lang.Boolean) object;
    }
  }
}
