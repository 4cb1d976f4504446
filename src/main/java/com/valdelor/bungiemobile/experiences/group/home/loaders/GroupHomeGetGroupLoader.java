/*
 * Loads the group's own response through DestinyGroupResponseLoader and stores it in the
 * GroupHomeModel; forceServiceCall is passed straight through to the superclass.
 */
package com.valdelor.bungiemobile.experiences.group.home.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.data.loaders.DestinyGroupResponseLoader;
import com.valdelor.bungiemobile.experiences.group.home.GroupHomeModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupResponse;

public class GroupHomeGetGroupLoader extends DestinyGroupResponseLoader<GroupHomeModel> {

    public GroupHomeGetGroupLoader(Context context, String groupId, boolean forceServiceCall) {
        super(context, groupId, true, forceServiceCall);
    }

    @Override
    protected void onLoadWithDataSuccess(Context serviceContext, GroupHomeModel data, BnetGroupResponse groupResponse) {
        // A null response leaves the model's group data unchanged.
        if (groupResponse != null) {
            data.populateGroupResponse(groupResponse);
        }
    }
}
