/*
 * Wraps fragment.respondToApplication as a no-argument action, passing the context, own character,
 * applicant id and true as the last argument.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam.view

import android.content.Context

import com.valdelor.core.DestinyCharacterId

internal class ShowApplicantAcceptAction constructor(private val fragment: FireteamFinderLobbyFragment, private val ctx: Context, private val myCharacter: DestinyCharacterId, private val applicantId: String) : Function0<Unit> {

    override fun invoke() {
        fragment.respondToApplication(ctx, myCharacter, applicantId, true)
    }
}
