/*
 * Copies the Title, InitialUrl and Transparent extras from the source into the matching
 * TorrinoWebViewFragment fields through the Dart finder; an absent extra leaves its field
 * unchanged.
 */
package com.valdelor.bungiemobile.experiences.common.base.fragments;

import com.f2prateek.dart.Dart;

public class TorrinoWebViewFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, TorrinoWebViewFragment target, Object source) {
    Object obj;

    obj = finder.getExtra(source, "Title");
    if (obj != null) {
      target.m_dialogTitle = (String) obj;
    }

    obj = finder.getExtra(source, "InitialUrl");
    if (obj != null) {
      target.m_initialUrl = (String) obj;
    }

    obj = finder.getExtra(source, "Transparent");
    if (obj != null) {
      target.m_transparentBackground = (Boolean) obj;
    }

  }
}
