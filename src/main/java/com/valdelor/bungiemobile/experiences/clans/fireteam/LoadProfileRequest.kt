/*
 * Builds the Destiny 2 profile request for one member. The membership type, membership id and
 * component list are fixed at construction.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam

import android.content.Context
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceDestiny2
import rx.Observable

internal class LoadProfileRequest(
    private val context: Context,
    private val membershipType: BnetTorrinoMembershipType,
    private val membershipId: String,
    private val components: List<*>
) : Function2<ClanFireteamFragment.Model?, Boolean, Observable<*>> {
    override fun invoke(clanFireteamData: ClanFireteamFragment.Model?, confirmed: Boolean): Observable<*> {
        // The component list is passed to GetProfile unchanged, so it determines which profile
        // parts the response includes.
        return RxBnetServiceDestiny2.GetProfile(context, membershipType, membershipId, components)
    }
}
