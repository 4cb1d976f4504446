/*
 * Runs the follow-group request of BnetServiceLoaderActivity.FollowGroup for the given group id
 * and, on success, writes the returned group into the GroupFragmentModel during the background
 * load.
 */
package com.valdelor.bungiemobile.experiences.group.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.group.GroupFragmentModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GroupFragmentFollowLoader extends BnetServiceLoaderActivity.FollowGroup<GroupFragmentModel> {
    public GroupFragmentFollowLoader(@NotNull Context context, @NotNull String groupId) {
        super(context, groupId);
    }
    @Override
    protected void onLoadInBackgroundWithDataSuccess(@NotNull Context context, @NotNull GroupFragmentModel groupFragmentModel, @Nullable BnetGroupResponse data) {
        // data is nullable and is passed on unchecked, so populateGroup has to accept a null
        // group.
        groupFragmentModel.populateGroup(data);
    }

    /**
     * Left empty: on failure the model keeps the group it already held, and the error code and
     * status are dropped.
     */
    @Override
    protected void onLoadInBackgroundWithDataFailure(@NotNull Context context, @NotNull GroupFragmentModel groupFragmentModel, @Nullable BnetPlatformErrorCodes errorCode, @Nullable String errorStatus) {
    }
}
