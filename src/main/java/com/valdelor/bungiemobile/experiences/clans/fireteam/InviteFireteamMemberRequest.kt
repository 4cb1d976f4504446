/*
 * Creates the request that invites one member, chosen by the membership id given at construction,
 * to the fragment's fireteam. Nothing happens until invoke, so each call logs one analytics event
 * and then starts a new service call.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam

import android.content.Context
import com.valdelor.bungienet.platform.ConnectionConfig
import com.valdelor.bungienet.platform.analytics.AnalyticsEvent
import com.valdelor.bungienet.platform.analytics.TorrinoAnalytics
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceFireteam
import rx.Single

internal class InviteFireteamMemberRequest(
    private val fragment: ClanFireteamFragment,
    private val context: Context,
    private val membershipId: String
) : Function0<Single<*>> {
    override operator fun invoke(): Single<*> {
        // The platform and activity-type pairs are read from the fragment. If getInstance returns
        // null, the event is skipped but the invite still goes ahead.
        TorrinoAnalytics.getInstance()?.logEvent(
            AnalyticsEvent.SendFireteamInvites,
            fragment.analyticsParameterPairPlatform(),
            fragment.analyticsParameterPairActivityType()
        )
        val connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED_SILENT
        // In RxJava 1, toSingle signals an error if the service Observable emits more than one
        // item, or completes without emitting any.
        return RxBnetServiceFireteam.IndividualInviteToDestiny2Fireteam(
            context, fragment.m_clanId, fragment.m_fireteamId, membershipId, connectionConfig
        ).toSingle()
    }
}
