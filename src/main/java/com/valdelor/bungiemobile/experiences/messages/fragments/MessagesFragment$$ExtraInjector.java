/*
 * Copies the "conversationId" and "targetUser" extras that the Dart finder locates in source onto
 * the matching MessagesFragment fields. Each value is cast to String or BnetGeneralUser, and a
 * field is left unchanged when its extra is absent.
 */
package com.valdelor.bungiemobile.experiences.messages.fragments;

import com.valdelor.bungienet.platform.codegen.contracts.user.BnetGeneralUser;
import com.f2prateek.dart.Dart;

public class MessagesFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, MessagesFragment target, Object source) {
    Object value = null;
    value = finder.getExtra(source, "conversationId");
    if (value != null) {
      target.m_conversationId = (String) value;
    }
    value = finder.getExtra(source, "targetUser");
    if (value != null) {
      target.m_targetUser = (BnetGeneralUser) value;
    }
  }
}
