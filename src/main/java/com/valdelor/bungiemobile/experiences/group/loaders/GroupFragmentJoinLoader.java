package com.valdelor.bungiemobile.experiences.group.loaders;

import android.content.Context;
import android.support.annotation.NonNull;

import com.valdelor.bungiemobile.experiences.group.GroupFragmentModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupResponse;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderGroup;

/**
 * Loads join/request to join group information.
 */
public class GroupFragmentJoinLoader extends BnetServiceLoaderGroup.RequestGroupMembership<GroupFragmentModel> {
    /**
     * Constructor
     * @param context Context of the parent.
     * @param groupId Information for this group will be loaded.
     */
    public GroupFragmentJoinLoader(@NonNull final Context context, @NonNull final String groupId) {
        // The third argument is always false here, while the plain group load passes true.
        super(context, groupId, false);
    }

    @Override
    protected void onLoadWithDataSuccess(@NonNull final Context context, @NonNull final GroupFragmentModel model, @NonNull final BnetGroupResponse data) {
        // The membership request answers with a BnetGroupResponse, so the model is repopulated
        // exactly as after a plain group load.
        model.populateGroup(data);
    }

}
