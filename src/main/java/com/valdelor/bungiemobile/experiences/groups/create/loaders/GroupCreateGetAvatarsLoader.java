/*
 * Fetches the avatars offered for new groups and, on success, stores the returned map of integer
 * keys to strings in the model's availableAvatars.
 */
package com.valdelor.bungiemobile.experiences.groups.create.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.groups.create.GroupCreateFragmentModel;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderGroup;

import java.util.Map;

public class GroupCreateGetAvatarsLoader extends BnetServiceLoaderGroup.GetAvailableAvatars<GroupCreateFragmentModel> {
    public GroupCreateGetAvatarsLoader(Context context) {
        super(context);
    }

    @Override
    protected void onLoadWithDataSuccess(Context context, GroupCreateFragmentModel fragmentModel, Map<Integer, String> data) {
        // The received map is assigned directly, replacing any earlier value.
        fragmentModel.availableAvatars = data;
    }
}
