/*
 * A zero-argument producer. Each call logs a send-invites analytics event and then builds the
 * Destiny 2 fireteam invite request for the fragment's clan and fireteam, returned as a Single.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam

import android.content.Context
import com.valdelor.bungienet.platform.ConnectionConfig
import com.valdelor.bungienet.platform.analytics.AnalyticsEvent
import com.valdelor.bungienet.platform.analytics.TorrinoAnalytics
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceFireteam
import kotlin.jvm.internal.Lambda
import rx.Single

internal class SendInvitesRequestProducer(private val fragment: ClanFireteamFragment, private val context: Context) : Lambda<Single<*>>(0), Function0<Single<*>> {
    override fun invoke(): Single<*> {
        // If getInstance returns null, the event is skipped but the request below is still built.
        TorrinoAnalytics.getInstance()?.logEvent(AnalyticsEvent.SendFireteamInvites, fragment.analyticsParameterPairPlatform(), fragment.analyticsParameterPairActivityType())

        // The clan and fireteam ids are read from the fragment at call time, not at construction,
        // so the request uses whatever they hold when invoked.
        return RxBnetServiceFireteam.InviteToDestiny2Fireteam(context, fragment.m_clanId, fragment.m_fireteamId, false, ConnectionConfig.MANAGED_SILENT).toSingle()
    }
}
