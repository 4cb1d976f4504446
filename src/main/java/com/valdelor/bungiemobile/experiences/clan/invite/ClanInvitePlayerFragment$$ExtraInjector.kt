/*
 * Copies the "CLAN_ID" extra found by the Dart finder in source into the fragment's m_clanId,
 * leaving it unchanged when the extra is absent.
 */
package com.valdelor.bungiemobile.experiences.clan.invite

import com.f2prateek.dart.Dart

object `ClanInvitePlayerFragment$$ExtraInjector` {
    @JvmStatic
    fun inject(finder: Dart.Finder, target: ClanInvitePlayerFragment, source: Any?) {
        val extra = finder.getExtra(source, "CLAN_ID")
        if (extra != null) {
            target.m_clanId = extra as String
        }
    }
}
