/*
 * Builds the call that blocks the profile's user. It logs a BlockUser analytics event tagged with
 * the profile screen name, then returns the ignore-item request for the fragment's membership id.
 */
package com.valdelor.bungiemobile.experiences.profile

import android.content.Context
import android.util.Pair

import com.valdelor.bungienet.platform.analytics.AnalyticsEvent
import com.valdelor.bungienet.platform.analytics.AnalyticsParameter
import com.valdelor.bungienet.platform.analytics.TorrinoAnalytics
import com.valdelor.bungienet.platform.codegen.contracts.contracts.BnetIgnoreItemRequest
import com.valdelor.bungienet.platform.codegen.contracts.ignores.BnetIgnoredItemType
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceIgnore
import com.valdelor.bungienet.platform.codegen.contracts.contracts.BnetIgnoreDetailResponse

import rx.Observable

internal class ProfileFragmentBlockUserRequestLambda(private val fragment: ProfileFragment, private val ctx: Context) : Function2<ProfileFragmentModel, Boolean, Observable<BnetIgnoreDetailResponse>> {
    /**
     * The model and boolean arguments are not read; the target user comes only from the fragment's
     * stored membership id.
     */
    override fun invoke(profileFragmentModel: ProfileFragmentModel, aBoolean: Boolean): Observable<BnetIgnoreDetailResponse> {
        // Logging
        val analyticsBuilder = TorrinoAnalytics.getInstance()
        // When no analytics instance exists, logging is skipped, but the block request is still
        // built and returned.
        analyticsBuilder?.logEvent(AnalyticsEvent.BlockUser, Pair(AnalyticsParameter.ScreenName, "profile"))

        val ignoreRequest = BnetIgnoreItemRequest()
        // Only the membership id is sent, not the membership type.
        ignoreRequest.ignoredItemId = fragment.m_membershipId.m_membershipId
        ignoreRequest.ignoredItemType = BnetIgnoredItemType.User
        return RxBnetServiceIgnore.IgnoreItem(ctx, ignoreRequest)
    }
}
