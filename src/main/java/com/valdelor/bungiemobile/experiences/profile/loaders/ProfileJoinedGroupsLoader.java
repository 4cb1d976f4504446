/*
 * Fetches one page of groups a member has joined through the inherited service loader and hands
 * the whole search response to the membership fragment model.
 */
package com.valdelor.bungiemobile.experiences.profile.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.profile.models.ProfileMembershipFragmentModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupSearchResponse;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderGroup;

public class ProfileJoinedGroupsLoader extends BnetServiceLoaderGroup.GetJoinedGroupsForMemberV3<ProfileMembershipFragmentModel> {
    public ProfileJoinedGroupsLoader(Context context, String membershipId, Integer nextPage) {
        // nextPage is passed through to choose the page; the last argument is always false.
        super(context, membershipId, nextPage, false);
    }

    @Override
    protected void onLoadWithDataSuccess(Context context, ProfileMembershipFragmentModel newModel, BnetGroupSearchResponse data) {
        // The new response replaces the old one, so results from earlier pages are not kept here.
        newModel.m_joinedGroups = data;
    }
}
