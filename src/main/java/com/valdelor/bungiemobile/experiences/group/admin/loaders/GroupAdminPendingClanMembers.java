/*
 * Fetches one page of pending clan applications for a group through the generated
 * GetPendingClanMemberships request. It passes the whole result to
 * GroupAdminFragmentModel.populatePendingClanApplications.
 */
package com.valdelor.bungiemobile.experiences.group.admin.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.group.admin.GroupAdminFragmentModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungiemobile.platform.codegen.contracts.invitations.BnetInvitationSearchResultInvitation;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderGroup;

public class GroupAdminPendingClanMembers extends BnetServiceLoaderGroup.GetPendingClanMemberships<GroupAdminFragmentModel> {
    public GroupAdminPendingClanMembers(Context context, String groupId, Integer page) {
        // The membership type is always BnetTorrinoMembershipType.None. Only the group id and page
        // vary between requests.
        super(context, groupId, BnetTorrinoMembershipType.None, page);
    }

    @Override
    protected void onLoadWithDataSuccess(Context context, GroupAdminFragmentModel fragmentModel, BnetInvitationSearchResultInvitation response) {
        // The response is passed on without a null check, so an empty result is handled by
        // populatePendingClanApplications, not here.
        fragmentModel.populatePendingClanApplications(response);
    }
}
