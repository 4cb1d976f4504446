/*
 * Adapts an existing Observable to the request-factory shape that takes model data and a
 * confirmation flag, returning the same instance on every call.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam

import rx.Observable

internal class InviteFireteamMemberObservable(
    private val observable: Observable<*>
) : Function2<ClanFireteamFragment.Model?, Boolean, Observable<*>> {
    override fun invoke(clanFireteamData: ClanFireteamFragment.Model?, confirmed: Boolean): Observable<*> {
        return observable
    }
}
