/*
 * Requests one page of a group's members from the GetMembersOfGroupV3 service and writes the
 * result into the fragment model. The constructor fixes the query to ten members per page, the
 * BnetTorrinoMembershipType value None, name sort order, the member type given and a null final
 * argument. On success, the same member type goes to the model's populate together with the search
 * result.
 */
package com.valdelor.bungiemobile.experiences.group.members.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.group.members.GroupMembersFragmentModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupMemberSortBy;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupMemberType;
import com.valdelor.bungiemobile.platform.codegen.contracts.queries.BnetSearchResultGroupMemberDetail;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderGroup;

public class GroupMembersFragmentLoader extends BnetServiceLoaderGroup.GetMembersOfGroupV3<GroupMembersFragmentModel> {
    private static final int ITEMS_PER_PAGE = 10;
    private BnetGroupMemberType m_groupMemberType;
    private static final BnetTorrinoMembershipType ALL_PLATFORMS = BnetTorrinoMembershipType.None;

    public GroupMembersFragmentLoader(Context context, String groupId, BnetGroupMemberType groupMemberType, int page) {
        super(context,
                groupId,
                ITEMS_PER_PAGE,
                page,
                groupMemberType,
                ALL_PLATFORMS,
                BnetGroupMemberSortBy.Name,
                null);

        // Kept so that onLoadWithDataSuccess can tell the model which member type this page holds.
        m_groupMemberType = groupMemberType;
    }

    @Override
    protected void onLoadWithDataSuccess(Context context, GroupMembersFragmentModel model, BnetSearchResultGroupMemberDetail result) {
        model.populate(result, m_groupMemberType);
    }

}
