/*
 * Supplies the loader request for the given membership's clans, calling GetGroupsForMember with
 * the All filter and the Clan group type.
 */
package com.valdelor.bungiemobile.experiences.profile

import android.content.Context

import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupType
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupsForMemberFilter
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceGroupv2
import com.valdelor.core.DestinyMembershipId
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGetGroupsForMemberResponse

import rx.Observable

internal class ProfileFragmentUpdateSelectedAccountGroupsLambda(private val ctx: Context, private val membership: DestinyMembershipId) : Function2<ProfileFragmentModel, Boolean, Observable<BnetGetGroupsForMemberResponse?>> {
    /**
     * The membership type is passed before the id here, the reverse of the order the
     * membership-data lambda uses. Both invocation arguments are ignored, and the response type
     * allows null.
     */
    override fun invoke(profileFragmentModel: ProfileFragmentModel, any: Boolean): Observable<BnetGetGroupsForMemberResponse?> =
            RxBnetServiceGroupv2.GetGroupsForMember(ctx, membership.m_membershipType, membership.m_membershipId,
                    BnetGroupsForMemberFilter.All, BnetGroupType.Clan)
}
