/*
 * Copies an optional TITLE_TEXT string extra into a RequestDialogFragment, leaving the field
 * unchanged when the extra is absent.
 */
package com.valdelor.bungiemobile.experiences.clan.admin;

import com.f2prateek.dart.Dart;

public class RequestDialogFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, final com.valdelor.bungiemobile.experiences.clan.admin.RequestDialogFragment target, Object source) {
    Object value;
    value = finder.getExtra(source, "TITLE_TEXT");
    if (value != null) {
      target.m_titleText = (java.lang.String) value;
    }
  }
}
