/*
 * Logs an applicant-profile analytics event, then opens the profile screen for an applicant after
 * reducing the character id to its membership type and id.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam.view

import android.content.Context

import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.experiences.profile.ProfileActivity
import com.valdelor.bungienet.platform.analytics.AnalyticsEvent
import com.valdelor.core.DestinyCharacterId
import com.valdelor.core.DestinyMembershipId

internal class ShowApplicantViewProfileAction constructor(private val fragment: FireteamFinderLobbyFragment, private val ctx: Context, private val applicantCharacterId: DestinyCharacterId) : Function0<Unit> {

    override fun invoke() {
        // This event differs from the one the lobby-member profile action logs, so analytics can
        // tell the two profile paths apart.
        BnetApp.get(fragment.context).analytics().logEvent(AnalyticsEvent.FTFViewApplicantProfile)
        ProfileActivity.start(ctx, DestinyMembershipId(applicantCharacterId.m_membershipType, applicantCharacterId.m_membershipId))
    }
}
