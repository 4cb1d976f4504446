/*
 * Runs after a kick completes. It logs the kick event through the app's analytics first, then
 * passes the removed membership id to the fragment's processPostKick.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam

import android.content.Context
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungienet.platform.analytics.AnalyticsEvent

internal class KickListenerPostKick(
    private val context: Context,
    private val fragment: ClanFireteamFragment,
    private val membershipId: String
) : Function1<Boolean?, Unit> {
    override fun invoke(confirmed: Boolean?) {
        BnetApp.get(context).analytics().logEvent(AnalyticsEvent.ClanFireteamKickMember)
        fragment.processPostKick(membershipId)
    }
}
