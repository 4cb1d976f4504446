/*
 * Wraps fragment.sessionInvitePlayer as a no-argument action, capturing the context and the owner
 * and target character ids for a later call.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam.view

import android.content.Context

import com.valdelor.core.DestinyCharacterId

internal class PlayerSessionInviteAction constructor(private val fragment: FireteamFinderLobbyFragment, private val ctx: Context, private val owner: DestinyCharacterId, private val destinyCharacter: DestinyCharacterId) : Function0<Unit> {

    override fun invoke() {
        fragment.sessionInvitePlayer(ctx, owner, destinyCharacter)
    }
}
