/*
 * Supplies the loader request that fetches membership data for the fragment's member, by id and
 * then membership type.
 */
package com.valdelor.bungiemobile.experiences.profile

import android.content.Context

import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceUser

import rx.Observable

internal class ProfileFragmentRegisterLoadersMembershipLambda(private val context: Context, private val fragment: ProfileFragment) : Function2<ProfileFragmentModel, Boolean, Observable<*>> {
    /**
     * Both arguments are ignored; the fragment's fields are read at each call, so they must
     * already be set.
     */
    override fun invoke(profileFragmentModel: ProfileFragmentModel, aBoolean: Boolean): Observable<*> =
            RxBnetServiceUser.GetMembershipDataById(context, fragment.m_membershipId.m_membershipId,
                    fragment.m_membershipId.m_membershipType)
}
