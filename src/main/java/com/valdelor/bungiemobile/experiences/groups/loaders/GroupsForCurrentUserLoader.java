/*
 * Loads the groups the current member belongs to, passing the clan-only and populate-friends flags
 * to the inherited service loader. On success it gives the search response to GroupsHomeModel,
 * which splits it into joined groups and clans.
 */
package com.valdelor.bungiemobile.experiences.groups.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.groups.models.GroupsHomeModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupSearchResponse;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderGroup;

public class GroupsForCurrentUserLoader extends BnetServiceLoaderGroup.GetAllGroupsForCurrentMember<GroupsHomeModel> {
    public GroupsForCurrentUserLoader(Context context, Boolean clanOnly, Boolean populateFriends) {
        super(context, clanOnly, populateFriends);
    }

    @Override
    protected void onLoadWithDataSuccess(Context context, GroupsHomeModel model, BnetGroupSearchResponse result) {
        // A null response leaves the model's current lists in place.
        if (result != null) {
            model.populateUsersGroups(result);
        }
    }
}
