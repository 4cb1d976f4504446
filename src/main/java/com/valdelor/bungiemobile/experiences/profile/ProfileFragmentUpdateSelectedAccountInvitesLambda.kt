package com.valdelor.bungiemobile.experiences.profile

import android.content.Context

import com.valdelor.bungiemobile.BnetApp
import com.valdelor.core.DestinyMembershipId

import rx.Observable

internal class ProfileFragmentUpdateSelectedAccountInvitesLambda(private val ctx: Context, private val membership: DestinyMembershipId) : Function2<ProfileFragmentModel, Boolean, Observable<*>> {
    override fun invoke(profileFragmentModel: ProfileFragmentModel, any: Boolean): Observable<*> =
            BnetApp.get(ctx).loginSession().clansComponent.getClanInvitesObservable(ctx, membership, false)
}
