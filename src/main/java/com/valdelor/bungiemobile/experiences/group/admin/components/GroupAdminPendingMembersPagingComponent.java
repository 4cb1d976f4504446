/*
 * Supplies page loaders for the group admin screen's list of pending group membership
 * applications. The inherited PagingLoaderComponent calls getPagingLoader with a page number. Each
 * GroupAdminPendingGroupMembers loader returned adds its results to the shared
 * GroupAdminFragmentModel.
 */
package com.valdelor.bungiemobile.experiences.group.admin.components;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.base.fragments.ComponentFragment;
import com.valdelor.bungiemobile.experiences.common.base.fragments.components.PagingLoaderComponent;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.HeterogeneousAdapter;
import com.valdelor.bungiemobile.experiences.group.admin.GroupAdminFragmentModel;
import com.valdelor.bungiemobile.experiences.group.admin.loaders.GroupAdminPendingGroupMembers;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;

public class GroupAdminPendingMembersPagingComponent extends PagingLoaderComponent<GroupAdminFragmentModel> {
    public GroupAdminPendingMembersPagingComponent(final HeterogeneousAdapter heterogeneousAdapter, final int resultsPerPage, final int sectionId, final ComponentFragment<GroupAdminFragmentModel> fragment, final int loadId, final String groupId) {
        // Every instance uses StartIndex.One. The adapter, section, fragment and load id go to the
        // base component, and only the group id is stored here.
        super(heterogeneousAdapter, resultsPerPage, sectionId, StartIndex.One, fragment, loadId);
        m_groupId = groupId;
    }

    @Override
    public TorrinoLoader<GroupAdminFragmentModel> getPagingLoader(final Context context, final int resultsPerPage, final boolean isRefresh, final int page) {
        // resultsPerPage and isRefresh are dropped, so a refresh builds the same loader as a
        // normal page load for that page number.
        return new GroupAdminPendingGroupMembers(context, m_groupId, page);
    }

    /**
     * The group whose pending applications are listed. It is set once, so a different group needs
     * a new component.
     */
    private final String m_groupId;

}
