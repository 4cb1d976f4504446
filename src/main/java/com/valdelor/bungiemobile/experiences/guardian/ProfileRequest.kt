/*
 * Builds a profile request for one membership with the given component list. It ignores both the
 * model and the Boolean, so every call makes the same request.
 */
package com.valdelor.bungiemobile.experiences.guardian

import android.content.Context

import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceDestiny2
import com.valdelor.core.DestinyMembershipId

import rx.Observable

internal class ProfileRequest(private val context: Context, private val membership: DestinyMembershipId, private val components: List<*>) : (D2GuardianFragment.Model, Boolean) -> Observable<*> {

    override fun invoke(p1: D2GuardianFragment.Model, p2: Boolean) = RxBnetServiceDestiny2.GetProfile(context, membership.m_membershipType, membership.m_membershipId, components)
}
