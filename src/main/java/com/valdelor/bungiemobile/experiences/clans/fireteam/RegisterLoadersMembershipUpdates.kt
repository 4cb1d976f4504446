/*
 * Provides the stream of member updates for a fireteam, taken from the login session's fireteams
 * component. The fragment's clan and fireteam ids are read at invoke time.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam

import android.content.Context
import com.valdelor.bungiemobile.BnetApp
import rx.Observable

internal class RegisterLoadersMembershipUpdates(
    private val context: Context,
    private val fragment: ClanFireteamFragment
) : Function2<ClanFireteamFragment.Model, Boolean, Observable<*>> {
    override fun invoke(clanFireteamData: ClanFireteamFragment.Model, confirmed: Boolean): Observable<*> {
        return BnetApp.get(context).loginSession.fireteamsComponent.getFireteamMemberUpdateObservable(
            fragment.m_clanId,
            fragment.m_fireteamId
        )
    }
}
