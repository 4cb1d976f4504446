package com.valdelor.bungiemobile.experiences.groups.mygroups.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.groups.mygroups.GroupsMyGroupsFragmentModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupSearchResponse;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderGroup;

/**
 * Fills the model's joined groups from one page of results for the given membership id.
 */
public class GroupsMyGroupsJoinedLoader extends BnetServiceLoaderGroup.GetJoinedGroupsForMemberV3<GroupsMyGroupsFragmentModel> {

    /**
     * Creates a loader to retrieve information about the groups that a user has joined / are members of.
     *
     * @param membershipId The membership id of the user to load this information for.
     * @param page         The page of paged data to return.
     */
    public GroupsMyGroupsJoinedLoader(Context context, String membershipId, int page) {
        super(context, membershipId, page, true);
    }

    @Override
    protected void onLoadWithDataSuccess(Context context, GroupsMyGroupsFragmentModel model, BnetGroupSearchResponse response) {
        // A null response leaves the model untouched rather than clearing joined groups loaded
        // earlier.
        if (response != null) {
            model.populateJoinedGroupsRepsonse(response);
        }
    }
}
