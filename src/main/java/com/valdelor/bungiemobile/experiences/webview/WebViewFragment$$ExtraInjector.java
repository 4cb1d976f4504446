/*
 * Copies the "Title", "InitialUrl" and "KeepInternal" extras from a source into a
 * WebViewFragment's fields through a Dart finder.
 */
package com.valdelor.bungiemobile.experiences.webview;

import com.f2prateek.dart.Dart;

public class WebViewFragment$$ExtraInjector {

    public static void inject(Dart.Finder finder, com.valdelor.bungiemobile.experiences.webview.WebViewFragment target, Object source) {
        Object object;
        object = finder.getExtra(source, "Title");
        // An absent extra leaves the field at its current value, so a missing extra never clears
        // an earlier value.
        if (object != null) target.m_dialogTitle = (java.lang.String) object;
        object = finder.getExtra(source, "InitialUrl");
        if (object != null) target.m_initialUrl = (java.lang.String) object;
        object = finder.getExtra(source, "KeepInternal");
        // The extra must be stored as a Boolean; any other type fails this cast.
        if (object != null) target.m_keepInternal = (java.lang.Boolean) object;
    }
}
