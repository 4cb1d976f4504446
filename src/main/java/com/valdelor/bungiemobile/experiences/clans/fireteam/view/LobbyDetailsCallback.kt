/*
 * Turns one lobby member's user membership data into a profile request. It resolves the membership
 * type, builds a character id from it and observes that profile's live data. A
 * LobbyMemberProfileCallback files each loaded profile on the fragment under the constructor's
 * destinyCharacterId, not under the newly built id.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam.view

import android.content.Context

import androidx.lifecycle.Observer

import com.valdelor.bungiemobile.destinyDataManager
import com.valdelor.bungienet.platform.LiveDataBnetServiceResult
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserMembershipData
import com.valdelor.core.DestinyCharacterId

internal class LobbyDetailsCallback(
    private val suppliedMembershipType: BnetTorrinoMembershipType,
    private val membershipId: String,
    private val characterId: String,
    private val fragment: FireteamFinderLobbyFragment,
    private val ctx: Context,
    private val destinyCharacterId: DestinyCharacterId
) : Function1<LiveDataBnetServiceResult<BnetUserMembershipData>, Unit> {
    override fun invoke(userDataResult: LiveDataBnetServiceResult<BnetUserMembershipData>) {
        // This starts as the supplied type, and each matching membership overwrites it, so if
        // several entries match, the last one wins.
        var membershipType: BnetTorrinoMembershipType? = suppliedMembershipType
        val userDetailsResponse: BnetUserMembershipData? = userDataResult.data
        // Search torrino memberships for the current one so we can get its type and create a new id for our profile
        userDetailsResponse?.destinyMemberships?.forEach { it ->
            if (membershipId == it.membershipId) {
                membershipType = it.membershipType
            }
        }
        // The elvis only matters when a matching membership carried a null type. With no match,
        // the supplied type is already in place.
        val playerDestinyCharId = DestinyCharacterId(membershipType ?: suppliedMembershipType, membershipId, characterId)
        val profileData = fragment.destinyDataManager().getProfileLiveData(playerDestinyCharId, false, ctx)
        val profileCallback = LobbyMemberProfileCallback(fragment, destinyCharacterId)
        // Bound to the view lifecycle and never removed here, so every later profile emission
        // updates the fragment again.
        profileData.observe(fragment.viewLifecycleOwner, Observer { profileCallback(it) })
    }
}
