/*
 * Supplies the loader request for the given membership's clan invites, taken from the clans
 * component of the app's login session.
 */
package com.valdelor.bungiemobile.experiences.profile

import android.content.Context

import com.valdelor.bungiemobile.BnetApp
import com.valdelor.core.DestinyMembershipId
import com.valdelor.bungiemobile.data.login.data.DataLoginSessionClanInvites

import rx.Observable

internal class ProfileFragmentUpdateSelectedAccountInvitesLambda(private val ctx: Context, private val membership: DestinyMembershipId) : Function2<ProfileFragmentModel, Boolean, Observable<DataLoginSessionClanInvites>> {
    /**
     * The arguments are ignored, and the session is looked up from the context again on each call.
     */
    override fun invoke(profileFragmentModel: ProfileFragmentModel, any: Boolean): Observable<DataLoginSessionClanInvites> =
            BnetApp.get(ctx).loginSession().clansComponent.getClanInvitesObservable(ctx, membership, false)
}
