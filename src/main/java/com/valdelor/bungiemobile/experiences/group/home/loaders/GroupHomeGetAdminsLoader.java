/*
 * Fetches one page of a group's admin members, sorted by name, and writes the result into the
 * shared GroupHomeModel. The superclass runs the request with the fixed arguments given in the
 * constructor, then calls onLoadWithDataSuccess with the model and the search result.
 */
package com.valdelor.bungiemobile.experiences.group.home.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.group.home.GroupHomeModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupMemberDetail;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupMemberSortBy;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupMemberType;
import com.valdelor.bungiemobile.platform.codegen.contracts.queries.BnetSearchResultGroupMemberDetail;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderGroup;

import java.util.List;

public class GroupHomeGetAdminsLoader extends BnetServiceLoaderGroup.GetMembersOfGroupV3<GroupHomeModel> {
    private static final int PAGE_SIZE = 10;
    /**
     * Asks for up to 10 admins at page index 1, while the forum loaders on this screen pass index
     * 0.
     */
    private static final int PAGE_INDEX = 1;

    public GroupHomeGetAdminsLoader(Context context, String groupId) {
        super(context, groupId, PAGE_SIZE, PAGE_INDEX, BnetGroupMemberType.Admin, BnetTorrinoMembershipType.None, BnetGroupMemberSortBy.Name, null);
    }

    @Override
    protected void onLoadWithDataSuccess(Context serviceContext, GroupHomeModel data, BnetSearchResultGroupMemberDetail admins) {
        // populateAdmins is called in every case: it receives null when the response or its
        // results are missing, rather than being skipped as in the other home loaders.
        List<BnetGroupMemberDetail> adminList = null;
        if (admins != null && admins.results != null) {
            adminList = admins.results;
        }

        data.populateAdmins(adminList);
    }
}
