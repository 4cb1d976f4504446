/*
 * Sends a group-creation request built from the given BnetGroupCreateAction and, on success,
 * stores the returned string in the model's newGroupId.
 */
package com.valdelor.bungiemobile.experiences.groups.create.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.groups.create.GroupCreateFragmentModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetGroupCreateAction;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderGroup;

public class GroupCreateCreateGroupLoader extends BnetServiceLoaderGroup.CreateGroup<GroupCreateFragmentModel> {
    public GroupCreateCreateGroupLoader(Context context, BnetGroupCreateAction groupData) {
        super(context, groupData);
    }

    @Override
    protected void onLoadWithDataSuccess(Context context, GroupCreateFragmentModel fragmentModel, String data) {
        // newGroupId is the only field this loader sets; the avatar and theme fields keep whatever
        // the other loaders put there.
        fragmentModel.newGroupId = data;
    }
}
