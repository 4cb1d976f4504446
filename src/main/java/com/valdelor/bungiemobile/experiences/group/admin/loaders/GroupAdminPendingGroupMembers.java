/*
 * Fetches one page of pending group membership applications through the generated
 * GetPendingMembershipsV2 request. It adds that page's results list to GroupAdminFragmentModel.
 */
package com.valdelor.bungiemobile.experiences.group.admin.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.group.admin.GroupAdminFragmentModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.queries.BnetSearchResultGroupMemberApplication;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderGroup;

public class GroupAdminPendingGroupMembers extends BnetServiceLoaderGroup.GetPendingMembershipsV2<GroupAdminFragmentModel> {

    public GroupAdminPendingGroupMembers(Context context, String groupId, Integer page) {
        super(context, groupId, page);
    }

    @Override
    protected void onLoadWithDataSuccess(Context context, GroupAdminFragmentModel fragmentModel, BnetSearchResultGroupMemberApplication response) {
        // A null response or a null results list leaves the model unchanged, so such a page adds
        // no rows and raises nothing.
        if (response != null && response.results != null) {
            fragmentModel.populatePendingMemberships(response.results);
        }
    }
}
