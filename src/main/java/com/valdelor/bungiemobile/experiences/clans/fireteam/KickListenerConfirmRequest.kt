/*
 * Produces the request that removes the member given at construction from the fragment's clan
 * fireteam. The clan and fireteam ids are read from the fragment on every invoke, so the kick
 * targets whichever fireteam the fragment holds at call time.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam

import android.content.Context
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceFireteam
import rx.Observable

internal class KickListenerConfirmRequest(
    private val context: Context,
    private val fragment: ClanFireteamFragment,
    private val membershipId: String
) : Function2<ClanFireteamFragment.Model?, Boolean, Observable<*>> {
    override fun invoke(clanFireteamData: ClanFireteamFragment.Model?, confirmed: Boolean): Observable<*> {
        return RxBnetServiceFireteam.KickFromClanFireteam(
            context,
            fragment.m_clanId,
            fragment.m_fireteamId,
            membershipId,
            true
        )
    }
}
