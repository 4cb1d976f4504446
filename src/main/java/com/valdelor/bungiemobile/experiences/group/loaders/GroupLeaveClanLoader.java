package com.valdelor.bungiemobile.experiences.group.loaders;

import android.content.Context;
import android.support.annotation.NonNull;

import com.valdelor.bungiemobile.experiences.group.GroupFragmentModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderGroup;

/**
 * Unsets a group as the clan for a membership type.
 */
public class GroupLeaveClanLoader extends BnetServiceLoaderGroup.LeaveClanForGroup<GroupFragmentModel> {
    /**
     * Constructor
     *
     * @param context        Context of the parent.
     * @param groupId        Group to unset as clan.
     * @param membershipType The membership type for which to pass the group
     */
    public GroupLeaveClanLoader(@NonNull final Context context, @NonNull final String groupId, @NonNull final BnetTorrinoMembershipType membershipType) {
        // groupId and membershipType go straight to the service request; the membership type
        // decides which clan slot is cleared.
        super(context, groupId, membershipType);
    }

    /**
     * The result is only an Integer, so there is no group data to merge and the model is left as
     * it was.
     */
    @Override
    protected void onLoadWithDataSuccess(@NonNull final Context context, @NonNull final GroupFragmentModel model, @NonNull final Integer data) {
        // Nothing to update in the model
    }
}
