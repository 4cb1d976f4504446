/*
 * Reads the required MESSAGE_ID extra from the source into LoginDialog.m_messageId, and throws
 * IllegalStateException when the extra is absent.
 */
package com.valdelor.bungiemobile.experiences.login.dialogs;

import com.f2prateek.dart.Dart;

// Generated code from Dart. Do not modify!
@SuppressWarnings("ALL")
public class LoginDialog$$ExtraInjector {
  public static void inject(Dart.Finder finder, final com.valdelor.bungiemobile.experiences.login.dialogs.LoginDialog target, Object source) {
    Object object;
    object = finder.getExtra(source, "MESSAGE_ID");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'MESSAGE_ID' for field 'm_messageId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // The cast unboxes through Integer, so an extra of any other type throws ClassCastException.
    target.m_messageId = (int) object;
  }
}
