/*
 * Builds the request for the clan groups that a Destiny membership belongs to. On each call it
 * passes the context and the stored membership to RxBnetServiceGroupv2.GetGroupsForMember,
 * together with the All filter and the Clan group type. It returns the resulting Observable
 * without adding operators.
 */
package com.valdelor.bungiemobile.experiences.profile

import android.content.Context

import com.valdelor.bungiemobile.experiences.profile.about.ProfileAboutFragmentModel
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupType
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupsForMemberFilter
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceGroupv2
import com.valdelor.core.DestinyMembershipId
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGetGroupsForMemberResponse

import rx.Observable

/**
 * Loads the clan GroupsForMember list
 */
internal class ProfileDestinyFragmentClanGroupsLoader(private val context: Context, val membershipId: DestinyMembershipId) : Function2<ProfileAboutFragmentModel, Boolean, Observable<BnetGetGroupsForMemberResponse?>> {
    override fun invoke(model: ProfileAboutFragmentModel, forceUpdate: Boolean): Observable<BnetGetGroupsForMemberResponse?> {
        // The membership is split into its type and id fields. The filter and group type are
        // fixed, so every call for the same membership issues the same query.
        return RxBnetServiceGroupv2.GetGroupsForMember(
            context,
            membershipId.m_membershipType,
            membershipId.m_membershipId,
            BnetGroupsForMemberFilter.All,
            BnetGroupType.Clan
        )
    }
}
