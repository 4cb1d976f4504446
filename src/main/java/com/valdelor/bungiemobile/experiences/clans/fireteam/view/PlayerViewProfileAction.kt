/*
 * Logs a member-profile analytics event and then opens the profile screen for a lobby member. Only
 * the membership type and id are passed on, so the character part of the id is dropped.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam.view

import android.content.Context

import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.experiences.profile.ProfileActivity
import com.valdelor.bungienet.platform.analytics.AnalyticsEvent
import com.valdelor.core.DestinyCharacterId
import com.valdelor.core.DestinyMembershipId

internal class PlayerViewProfileAction constructor(private val fragment: FireteamFinderLobbyFragment, private val ctx: Context, private val destinyCharacter: DestinyCharacterId) : Function0<Unit> {

    override fun invoke() {
        // Analytics takes the fragment's context, while navigation uses the captured ctx.
        BnetApp.get(fragment.context).analytics().logEvent(AnalyticsEvent.FTFViewMemberProfile)
        ProfileActivity.start(ctx, DestinyMembershipId(destinyCharacter.m_membershipType, destinyCharacter.m_membershipId))
    }
}
