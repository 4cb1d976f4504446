/*
 * Copies the arguments into the fragment's fields: CONVERSATION is optional and the field stays
 * untouched when it is absent, but a missing GROUP_ID throws IllegalStateException, so every
 * source needs a group id.
 */
package com.valdelor.bungiemobile.experiences.clan.admin.pages;

import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupOptionalConversation;
import com.f2prateek.dart.Dart;

public class ClanAdminChatEditFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, ClanAdminChatEditFragment target, Object source) {
    Object object;
    object = finder.getExtra(source, "CONVERSATION");
    if (object != null) {
      target.m_conversation = (BnetGroupOptionalConversation) object;
    }
    object = finder.getExtra(source, "GROUP_ID");
    if (object != null) {
      target.m_groupId = (String) object;
    } else {
      throw new IllegalStateException("Required extra with key 'GROUP_ID' for field 'm_groupId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
  }
}
