/*
 * Supplies paged loading of a group's member list. The PagingLoaderComponent base asks
 * getPagingLoader for a loader per cursor, and this component answers with a
 * GroupMembersFragmentLoader bound to the group id and member type fixed at construction.
 */
package com.valdelor.bungiemobile.experiences.group.members.components;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.base.fragments.ComponentFragment;
import com.valdelor.bungiemobile.experiences.common.base.fragments.components.PagingLoaderComponent;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.HeterogeneousAdapter;
import com.valdelor.bungiemobile.experiences.group.members.GroupMembersFragmentModel;
import com.valdelor.bungiemobile.experiences.group.members.loaders.GroupMembersFragmentLoader;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupMemberType;

public class GroupMembersPagingComponent extends PagingLoaderComponent<GroupMembersFragmentModel> {

    private final String m_groupId;
    private final BnetGroupMemberType m_memberType;

    public GroupMembersPagingComponent(BnetGroupMemberType memberType, String groupId, HeterogeneousAdapter adapter, int groupIndex, int pagingLoaderId,
                                       ComponentFragment<GroupMembersFragmentModel> componentFragment, int prefsResId) {
        super(adapter, groupIndex, pagingLoaderId, PagingLoaderComponent.StartIndex.One, componentFragment, prefsResId);
        m_groupId = groupId;
        m_memberType = memberType;
    }


    @Override
    public TorrinoLoader<GroupMembersFragmentModel> getPagingLoader(Context context, int groupIndex, boolean isRefresh, int cursor) {
        // The cursor is forwarded unchanged as the page argument. groupIndex and isRefresh are
        // ignored, so a refresh builds the same request as a first load of that cursor.
        return new GroupMembersFragmentLoader(context, m_groupId, m_memberType, cursor);
    }
}
