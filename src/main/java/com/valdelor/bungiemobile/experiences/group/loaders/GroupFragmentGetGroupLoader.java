package com.valdelor.bungiemobile.experiences.group.loaders;

import android.content.Context;
import android.support.annotation.NonNull;

import com.valdelor.bungiemobile.data.loaders.DestinyGroupResponseLoader;
import com.valdelor.bungiemobile.experiences.group.GroupFragmentModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupResponse;

/**
 * A class for loading group information.
 */
public class GroupFragmentGetGroupLoader extends DestinyGroupResponseLoader<GroupFragmentModel> {
    /**
     * Constructor
     * @param context Android application context.
     * @param groupId Information for this group will be loaded.
     * @param isRefreshing True if this load is a refresh.
     */
    public GroupFragmentGetGroupLoader(@NonNull final Context context, @NonNull final String groupId, final boolean isRefreshing) {
        // The third argument is always true for this loader; only the refresh flag changes from
        // call to call.
        super(context, groupId, true, isRefreshing);
    }

    @Override
    protected void onLoadWithDataSuccess(@NonNull final Context context, @NonNull final GroupFragmentModel model, @NonNull final BnetGroupResponse data) {
        // The response goes straight to the model, and the fragment reads the group from there.
        model.populateGroup(data);
    }
}
