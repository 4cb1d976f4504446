/*
 * Copies the Title, InitialUrl and KeepInternal extras from a source into the matching fields of a
 * DeprecatedWebViewFragment through Dart's Finder.
 */
package com.valdelor.bungiemobile.common.base.fragments.webview;

import com.f2prateek.dart.Dart;

public class DeprecatedWebViewFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, final com.valdelor.bungiemobile.common.base.fragments.webview.DeprecatedWebViewFragment target, Object source) {
    Object value = null;
    value = finder.getExtra(source, "Title");
    // A null extra is skipped, so the field keeps whatever value it already had.
    if (value != null) {
      target.m_dialogTitle = (java.lang.String) value;
    }
    value = finder.getExtra(source, "InitialUrl");
    if (value != null) {
      target.m_initialUrl = (java.lang.String) value;
    }
    value = finder.getExtra(source, "KeepInternal");
    if (value != null) {
      // The value is cast to Boolean, not boolean, so if this extra is missing m_keepInternal
      // stays null.
      target.m_keepInternal = (java.lang.Boolean) value;
    }
  }
}
