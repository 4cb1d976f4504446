package com.valdelor.bungiemobile.experiences.group.loaders;

import android.content.Context;
import android.support.annotation.NonNull;

import com.valdelor.bungiemobile.experiences.group.GroupFragmentModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupResponse;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderGroup;

/**
 * Loads leave information for a group.
 */
public class GroupFragmentLeaveLoader extends BnetServiceLoaderGroup.RescindGroupMembership<GroupFragmentModel> {
    /**
     * Constructor
     * @param context Context of the parent.
     * @param groupId Information for this group will be loaded.
     */
    public GroupFragmentLeaveLoader(@NonNull final Context context, @NonNull final String groupId) {
        // The third argument is always false for every leave request.
        super(context, groupId, false);
    }

    @Override
    protected void onLoadWithDataSuccess(@NonNull final Context context, @NonNull final GroupFragmentModel model, @NonNull final BnetGroupResponse data) {
        // Rescinding membership also yields a BnetGroupResponse, so the model stays populated the
        // same way as after a group load or a join.
        model.populateGroup(data);
    }
}
