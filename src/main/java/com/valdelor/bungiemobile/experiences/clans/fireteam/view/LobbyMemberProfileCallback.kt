/*
 * Caches a lobby member's loaded profile in the fragment's map under the given character id, then
 * redraws the player views.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam.view

import com.valdelor.bungienet.platform.StatefulData
import com.valdelor.core.DestinyCharacterId
import com.valdelor.core.data.defined.BnetDestinyProfileComponentDefined

internal class LobbyMemberProfileCallback(private val fragment: FireteamFinderLobbyFragment, private val destinyCharacterId: DestinyCharacterId) : Function1<StatefulData<BnetDestinyProfileComponentDefined>, Unit> {

    override fun invoke(profileData: StatefulData<BnetDestinyProfileComponentDefined>) {
        val defined: BnetDestinyProfileComponentDefined? = profileData.data
        // Results without data leave both the cache and the views unchanged.
        if (defined != null) {
            fragment.m_memberProfiles[destinyCharacterId] = defined
            fragment.updatePlayerViews()
        }
    }
}
