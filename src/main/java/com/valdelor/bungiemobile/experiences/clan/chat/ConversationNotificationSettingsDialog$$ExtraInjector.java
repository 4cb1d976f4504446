/*
 * Copies the required CONVERSATION_ID extra from the source into the dialog's m_conversationId
 * through Dart's finder, throwing IllegalStateException when the extra is absent.
 */
package com.valdelor.bungiemobile.experiences.clan.chat;

import com.f2prateek.dart.Dart;

public class ConversationNotificationSettingsDialog$$ExtraInjector {
  public static void inject(Dart.Finder finder, ConversationNotificationSettingsDialog target, Object source) {
    Object object;

    object = finder.getExtra(source, "CONVERSATION_ID");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'CONVERSATION_ID' for field 'm_conversationId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // The cast fails if the extra is not a String.
    target.m_conversationId = (String) object;

  }
}
