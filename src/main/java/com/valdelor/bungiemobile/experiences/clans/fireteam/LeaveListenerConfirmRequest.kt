/*
 * Builds the request for leaving a fireteam. On each invoke it calls the leave service with the
 * clan and fireteam ids the fragment currently holds, so the request always follows the fragment's
 * state.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam

import android.content.Context
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceFireteam
import rx.Observable

internal class LeaveListenerConfirmRequest(
    private val context: Context,
    private val fragment: ClanFireteamFragment
) : Function2<ClanFireteamFragment.Model?, Boolean, Observable<*>> {
    override fun invoke(modalData: ClanFireteamFragment.Model?, confirmed: Boolean): Observable<*> {
        return RxBnetServiceFireteam.LeaveClanFireteam(
            context,
            fragment.m_clanId,
            fragment.m_fireteamId
        )
    }
}
