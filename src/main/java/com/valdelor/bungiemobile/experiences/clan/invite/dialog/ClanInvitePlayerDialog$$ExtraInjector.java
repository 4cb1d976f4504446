/*
 * Copies the required "USER" extra into the dialog's m_user field and throws IllegalStateException
 * when the extra is absent, so a dialog built without it fails at injection rather than later.
 */
package com.valdelor.bungiemobile.experiences.clan.invite.dialog;

import com.valdelor.bungienet.platform.codegen.contracts.user.BnetGeneralUser;
import com.f2prateek.dart.Dart;

public class ClanInvitePlayerDialog$$ExtraInjector {
  public static void inject(Dart.Finder finder, final ClanInvitePlayerDialog target, Object source) {
    Object object;

    object = finder.getExtra(source, "USER");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'USER' for field 'm_user' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_user = (BnetGeneralUser) object;
  }
}
