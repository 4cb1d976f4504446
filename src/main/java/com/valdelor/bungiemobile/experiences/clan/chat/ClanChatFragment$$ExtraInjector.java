/*
 * Copies the required CONVERSATION_ID and IS_DEFAULT extras from a Dart finder's source into a
 * ClanChatFragment's fields. It first runs the parent clan fragment's injector on the same target.
 * A missing extra stops injection with an IllegalStateException.
 */
package com.valdelor.bungiemobile.experiences.clan.chat;

import com.valdelor.bungiemobile.experiences.clan.ClanBaseFragment$$ExtraInjector;
import com.f2prateek.dart.Dart;

public class ClanChatFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, final com.valdelor.bungiemobile.experiences.clan.chat.ClanChatFragment target, Object source) {
    ClanBaseFragment$$ExtraInjector.inject(finder, target, source);
    Object object;
    object = finder.getExtra(source, "CONVERSATION_ID");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'CONVERSATION_ID' for field 'm_conversationId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_conversationId = (String) object;
    object = finder.getExtra(source, "IS_DEFAULT");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'IS_DEFAULT' for field 'm_isDefault' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // The cast to Boolean is unboxed into the primitive field, so a value of another type throws
    // ClassCastException here.
    target.m_isDefault = (Boolean) object;
  }
}
