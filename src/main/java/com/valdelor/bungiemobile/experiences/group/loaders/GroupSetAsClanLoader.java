package com.valdelor.bungiemobile.experiences.group.loaders;

import android.content.Context;
import android.support.annotation.NonNull;

import com.valdelor.bungiemobile.experiences.group.GroupFragmentModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetGroupApplicationRequest;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderGroup;

/**
 * Sets a group as the clan for a membership type.
 */
public class GroupSetAsClanLoader extends BnetServiceLoaderGroup.JoinClanForGroup<GroupFragmentModel> {
    /**
     * Constructor
     * @param context Context of the parent.
     * @param groupId Group to set as clan.
     * @param membershipType The membership type for which to pass the group
     */
    public GroupSetAsClanLoader(@NonNull final Context context, @NonNull final String groupId, @NonNull final BnetTorrinoMembershipType membershipType) {
        // A new default-constructed BnetGroupApplicationRequest is sent on every call, so no
        // caller-supplied application details reach the service.
        super(context, new BnetGroupApplicationRequest(), groupId, membershipType);
    }

    /**
     * Only an Integer comes back, so the model keeps its current group data.
     */
    @Override
    protected void onLoadWithDataSuccess(@NonNull final Context context, @NonNull final GroupFragmentModel model, @NonNull final Integer data) {
        // Nothing to update in the model
    }

}
