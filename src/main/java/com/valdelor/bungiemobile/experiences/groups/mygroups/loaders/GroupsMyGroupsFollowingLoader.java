package com.valdelor.bungiemobile.experiences.groups.mygroups.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.groups.mygroups.GroupsMyGroupsFragmentModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupSearchResponse;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderActivity;

/**
 * Fills the model's followed groups from one page of results for the current user.
 */
public class GroupsMyGroupsFollowingLoader extends BnetServiceLoaderActivity.GetGroupsFollowedPagedByCurrentUser<GroupsMyGroupsFragmentModel> {

    /**
     * Creates a loader to retrieve all of the groups that the current user is following
     * @param page The page of results to retrieve.
     */
    public GroupsMyGroupsFollowingLoader(Context context, int page) {
        super(context, page);
    }

    @Override
    protected void onLoadWithDataSuccess(Context context, GroupsMyGroupsFragmentModel model, BnetGroupSearchResponse response) {
        // A null response leaves the model as it was, so followed groups loaded earlier stay in
        // place.
        if (response != null) {
            model.populateFollowedGroupsResponse(response);
        }
    }
}
