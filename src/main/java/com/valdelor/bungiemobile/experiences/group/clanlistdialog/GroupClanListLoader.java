/*
 * Requests one page of a group's members and merges the result into the dialog model.
 */
package com.valdelor.bungiemobile.experiences.group.clanlistdialog;

import android.content.Context;

import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupMemberDetail;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupMemberSortBy;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupMemberType;
import com.valdelor.bungiemobile.platform.codegen.contracts.queries.BnetSearchResultGroupMemberDetail;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderGroup;

import java.util.List;

public class GroupClanListLoader extends BnetServiceLoaderGroup.GetMembersOfGroupV3<GroupClanListDialogModel> {

    /**
     *
     * Constants
     *
     */
    private static final int PAGE_SIZE  = 20;

    /**
     *
     * Constructor
     *
     */
    public GroupClanListLoader(final Context context, final String groupId, final BnetTorrinoMembershipType membershipType, final Integer currentPage) {
        // Requests every member type for the given membership type, sorted by name. The last
        // argument is passed as null.
        super(
            context,
            groupId,
            PAGE_SIZE,
            currentPage,
            BnetGroupMemberType.None,
            membershipType,
            BnetGroupMemberSortBy.Name,
            null
        );
    }

    @Override
    protected void onLoadWithDataSuccess(final Context context, final GroupClanListDialogModel model, final BnetSearchResultGroupMemberDetail downloadedData) {
        // A missing response or results list leaves the model untouched, so that page adds nothing
        // instead of failing.
        if (downloadedData != null && downloadedData.results != null) {
            final List<BnetGroupMemberDetail> clanMembers = downloadedData.results;
            model.addClanMembers(clanMembers);
        }
    }
}
