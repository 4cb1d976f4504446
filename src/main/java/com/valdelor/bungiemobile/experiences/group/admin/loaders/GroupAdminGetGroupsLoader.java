/*
 * Loads a group's details for the admin screen and stores them on GroupAdminFragmentModel.
 * DestinyGroupResponseLoader runs the request for the given group id and refresh flag, then passes
 * the BnetGroupResponse to onLoadWithDataSuccess.
 */
package com.valdelor.bungiemobile.experiences.group.admin.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.data.loaders.DestinyGroupResponseLoader;
import com.valdelor.bungiemobile.experiences.group.admin.GroupAdminFragmentModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupResponse;

public class GroupAdminGetGroupsLoader extends DestinyGroupResponseLoader<GroupAdminFragmentModel> {
    public GroupAdminGetGroupsLoader(Context context, final String groupId, final boolean isRefreshing) {
        super(context, groupId, false, isRefreshing);
    }

    @Override
    protected void onLoadWithDataSuccess(final Context context, final GroupAdminFragmentModel fragmentModel, final BnetGroupResponse data) {
        // Each successful load replaces the earlier groupResponse outright, so after a refresh the
        // model holds only the newest response.
        fragmentModel.groupResponse = data;
    }
}
