/*
 * Wraps fragment.kickPlayer as a no-argument action that captures the context and the owner and
 * target character ids.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam.view

import android.content.Context

import com.valdelor.core.DestinyCharacterId

internal class PlayerKickAction constructor(private val fragment: FireteamFinderLobbyFragment, private val ctx: Context, private val owner: DestinyCharacterId, private val destinyCharacter: DestinyCharacterId) : Function0<Unit> {

    override fun invoke() {
        fragment.kickPlayer(ctx, owner, destinyCharacter)
    }
}
