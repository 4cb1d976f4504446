/*
 * Builds the request that closes a fireteam. On each invoke it calls the fireteam close service
 * with the clan and fireteam ids the fragment holds at that moment, so the result depends only on
 * the fragment's current state.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam

import android.content.Context
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceFireteam
import rx.Observable

internal class CloseListenerConfirmRequest(
    private val context: Context,
    private val fragment: ClanFireteamFragment
) : Function2<ClanFireteamFragment.Model?, Boolean, Observable<*>> {
    override fun invoke(data: ClanFireteamFragment.Model?, confirmed: Boolean): Observable<*> {
        return RxBnetServiceFireteam.CloseFireteam(
            context,
            fragment.m_clanId,
            fragment.m_fireteamId
        )
    }
}
