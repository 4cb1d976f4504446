/*
 * Supplies the observable of one user's membership data. The data is taken from the logged-in
 * session's membership data cache, keyed by the Destiny membership id.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam

import android.content.Context
import com.valdelor.app.rx.RefreshableData
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.core.DestinyMembershipId
import rx.Observable

internal class LoadAndAddMemberRequest(
    private val context: Context,
    private val destinyMembershipId: DestinyMembershipId
) : Function2<ClanFireteamFragment.Model?, Boolean, Observable<*>> {
    override fun invoke(clanFireteamData: ClanFireteamFragment.Model?, confirmed: Boolean): Observable<*> {
        // The cached refreshable data is looked up on each invoke, and its observable is returned
        // as it is.
        val data: RefreshableData<*> = BnetApp.get(context).loginSession.userComponent.membershipDataCache.get(destinyMembershipId)
        return data.observable
    }
}
