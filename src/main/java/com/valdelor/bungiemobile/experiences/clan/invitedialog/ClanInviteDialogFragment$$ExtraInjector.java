/*
 * Copies the required "MEMBERSHIP_ID" extra, the same key newInstance writes, into
 * m_destinyMembershipId, and throws IllegalStateException if it is missing.
 */
package com.valdelor.bungiemobile.experiences.clan.invitedialog;

import com.valdelor.core.DestinyMembershipId;
import com.f2prateek.dart.Dart;

public class ClanInviteDialogFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, final ClanInviteDialogFragment target, Object source) {
    Object object;

    object = finder.getExtra(source, "MEMBERSHIP_ID");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'MEMBERSHIP_ID' for field 'm_destinyMembershipId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_destinyMembershipId = (DestinyMembershipId) object;
  }
}
